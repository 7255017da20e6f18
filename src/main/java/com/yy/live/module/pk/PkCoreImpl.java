/*
 * Holds PK-related UI state flags for the current channel (whether a PK is running, whether the PK
 * view and chat input are shown, MVP mode, landscape) and exposes them through getters. Bus events
 * bound in onEventBind reset the PK and chat-input flags when a channel is joined or left, and
 * toggle the chat-input flag as the emotion panel opens or closes. Face sticker requests are
 * forwarded to the mobile-live sticker core, which is looked up on each call through
 * ICoreManagerBase.
 */
package com.yy.live.module.pk;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.liveapi.revenue.IRevenueActApi;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelProgress_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yymobile.core.AbstractBaseCore;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.IMobileLiveStickerCore;
import com.yymobile.core.mobilelive.StickerInfo;
import com.yymobile.core.sticker.EmotionStickerGroup;
import com.yymobile.core.sticker.EmotionStickerInfo;
import com.yymobile.core.sticker.IMobileLiveStickerCoreEXT;

import java.util.List;

/**
 * core pk
 */
@DartsRegister(dependent = IPkCore.class)
public class PkCoreImpl extends AbstractBaseCore implements EventCompat, IPkCore {

    public static final String TAG = "PkCoreImpl";
    /**
     * These flags start false; only isPking, isPkShow and isShowChatInput are cleared by the
     * channel join and leave handlers.
     */
    private boolean isPking = false;
    private boolean isPkShow = false;
    private boolean isShowChatInput = false;
    private boolean isMvpMode = false;
    @Override
    public boolean isMvpMode() {
        return isMvpMode;
    }

    public void setMvpMode(boolean mvpMode) {
        isMvpMode = mvpMode;
    }

    private boolean isLandScapeMode = false;

    /**
     * Registering with ICoreManagerBase in the constructor means every instance is added as a
     * client as soon as it is created.
     */
    public PkCoreImpl() {
        ICoreManagerBase.addClient(this);
    }


    private EventBinder mPkCoreImplSniperEventBinder;

    /**
     * The binder is created lazily on the first bind and then reused, so binding again after an
     * unbind does not allocate a new one.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mPkCoreImplSniperEventBinder == null) {
            mPkCoreImplSniperEventBinder = new PkCoreImpl$$EventBinder();
        }
        mPkCoreImplSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check keeps an unbind that arrives before any bind from throwing.
        if (mPkCoreImplSniperEventBinder != null) {
            mPkCoreImplSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Runs synchronously on the bus. It resets the PK, PK-show and chat-input flags while a
     * channel join is in progress, but leaves MVP mode and landscape mode untouched.
     */
    @BusEvent(sync = true)
    public void onJoinChannelProgress(IChannelLinkClient_onJoinChannelProgress_EventArgs args) {
        isPking = false;
        setPkShowtatue(false, "onJoinChannelProgress");
        isShowChatInput = false;

    }

    /**
     * Performs the same reset as a join, then also clears the revenue activity API, but only if
     * one is registered.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs args) {
        isPking = false;
        setPkShowtatue(false, "leaveCurrentChannel");
        isShowChatInput = false;
        if(CoreApiManager.getInstance().getApi(IRevenueActApi.class)!=null) {
            CoreApiManager.getInstance().getApi(IRevenueActApi.class).clear();
        }
    }


    @BusEvent(sync = true)
    public void onChatEmotionComponentDismiss(IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs args) {
        MLog.info(TAG, "[onChatEmotionComponentDismiss]");
        isShowChatInput = false;
    }

    /**
     * Unlike the other handlers here, this one has no sync = true, so it is bound with the
     * annotation's default delivery.
     */
    @BusEvent
    public void onShowChatInputBroadcast(IChatEmotionClient_onShowChatInputBroadcast_EventArgs args) {
        MLog.info(TAG, "[onShowChatInputBroadcast]");
        isShowChatInput = true;
    }


    /**
     * This is the only place in this class that can set isPking to true; the event handlers only
     * ever clear it.
     */
    public void setPKStatue(boolean state) {
        isPking = state;
    }


    @Override
    public boolean isInPKing() {
        return isPking;
    }

    public void startTransChannelLianMai(int appId, long sid, long ssid, int lid) {

    }

    public void exitTransChannelLianMai(int appId, long sid, long ssid, int lid) {

    }

    /**
     * Scans the groups in order, and each group's list in order, for the first sticker whose id
     * matches, then applies it with listeners that ignore the response, error and progress. For
     * example, with groups [[3,5],[5]] and id 5, the second entry of the first group is applied.
     * If no sticker matches, nothing happens.
     */
    public void openFaceStickerWithInfo(int id) {
        MLog.info(TAG, "id=" + id);
        IMobileLiveStickerCoreEXT stickerCore = ((IMobileLiveStickerCoreEXT) ICoreManagerBase.getCore
                (IMobileLiveStickerCore.class));
        List<EmotionStickerGroup> emotionStickerGroups = stickerCore.getEmotionStickerGroups();
        // A null group list or a null sticker list inside a group is skipped rather than failing.
        if(emotionStickerGroups != null) {
            for(int j = 0; j < emotionStickerGroups.size(); j++) {
                List<EmotionStickerInfo> stickerInfos = emotionStickerGroups.get(j).emotionStickerList;
                if(stickerInfos != null) {
                    for(int i = 0; i < stickerInfos.size(); i++) {
                        // Each EmotionStickerInfo is cast to StickerInfo before its id is read, so
                        // every entry must be a StickerInfo.
                        StickerInfo sticker = (StickerInfo) stickerInfos.get(i);
                        if(sticker != null && sticker.id == id) {
                            stickerCore.applySticker(
                                    sticker, new ResponseListener() {
                                        @Override
                                        public void onResponse(Object response) {

                                        }
                                    },
                                    new ResponseErrorListener() {
                                        @Override
                                        public void onErrorResponse(RequestError error) {

                                        }
                                    },
                                    new ProgressListener() {
                                        @Override
                                        public void onProgress(ProgressInfo info) {
                                        }
                                    });
                            // Returning here stops the search at the first match, so later
                            // stickers with the same id are never applied.
                            return;
                        }
                    }
                }
            }
        }
    }


    public void stratTransChannelLianMaiMatching() {

    }

    public void setPKPlayerMaskInfo(StickerInfo sticker) {
    }

    /**
     * Passes the same argument 4 as getCurrentSticker, so it acts on the sticker that method
     * reports.
     */
    public void cancelFaceSticker() {
        ((IMobileLiveStickerCoreEXT) ICoreManagerBase.getCore(IMobileLiveStickerCore.class)).removeCurrentSticker(4);
    }

    @Override
    public boolean isPkShow() {
        return this.isPkShow;
    }

    /**
     * fromWho is used only in the log line, which records which caller changed the PK-show state.
     */
    public void setPkShowtatue(boolean state, String fromWho) {
        MLog.info(TAG, "setPkShowStatue from: " + fromWho);
        this.isPkShow = state;
    }


    public boolean isShowChatInput() {
        return isShowChatInput;
    }

    public StickerInfo getCurrentSticker() {
        return ((IMobileLiveStickerCoreEXT) ICoreManagerBase.getCore(IMobileLiveStickerCore.class))
                .getCurrentSticker(4);
    }

    @Override
    public void setLandScapeMode(boolean landScapeMode) {
        this.isLandScapeMode = landScapeMode;
    }

    public boolean isLandScapeMode() {
        return isLandScapeMode;
    }
}
