/*
 * Builds Intents for the live-streaming screens (leave summary, replay, replay leave, swivel chair
 * and turntable) and starts them. Most simple screens go through slideStartActivity, which hands
 * off to NavigationUtils; the leave and replay screens are started directly with
 * Context.startActivity. Both replay entry points report a play record to the live core before
 * launching. The leave paths touch shared core state: the landscape leave reads and then clears
 * the replay core's replay type, and the kicked-off leave first exits whichever channel is active.
 */
package com.yy.mobile.ui;

import android.content.Context;
import android.content.Intent;

import com.yy.mobile.baseapi.NavigationUtils;
import com.yy.mobile.sdkwrapper.flowmanagement.api.channel.LiveKitChannelManager;
import com.yy.mobile.ui.mobilelive.MobileLiveLeaveActivity;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayActivity;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity;
import com.yy.mobile.ui.mobilelive.replay.ReplayLeaveInfo;
import com.yy.mobile.ui.swivelChair.SwivelChairActivity;
import com.yy.mobile.ui.turntable.TurnTableAttachedActivity;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.live.LiveCore.ILiveCore;
import com.yymobile.core.mobilelive.IMobileLiveReplayCore;
import com.yymobile.core.mobilelive.MobileLiveConstant;

/**
 * 直播主流程跳转activity
 */
public class LiveNavigationUtils {

    /**
     * Log tag, used only by ensureLeaveChannel; the kicked-off leave logs under its own method
     * name.
     */
    private static final String TAG = "LiveNavigationUtils";

    /**
     * Thin wrapper so callers in this package start screens through NavigationUtils without
     * importing it.
     */
    public static void slideStartActivity(final Context context, final Intent intent) {
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void slideStartLiveTemplateActivity(final Context context, final Intent intent) {
        NavigationUtils.slideStartLiveTemplateActivity(context, intent);
    }

    /**
     * Packs every statistic and identifier of the finished broadcast into MobileLiveLeaveActivity
     * extras, using MobileLiveConstant keys that the leave screen must read with the same names.
     */
    public static void toMobileReplayLeaveWithLandscapeLive(Context context,
                                                            boolean isIntentReplay, long praiseNum, long guestNum, long guanzhuNum, long timeLength,
                                                            long anchorId, String replayId, String playurl, String bgImgurl,
                                                            String mobileLiveTitle, String title,
                                                            String errorMsg, boolean isLiveTurn,
                                                            int leaveType, long tid, long sid, long timeStart, boolean isLandscape) {
        Intent intent = new Intent(context, MobileLiveLeaveActivity.class);
        intent.putExtra(MobileLiveConstant.MOBILE_REPLAY_LIVE_STYLE, isIntentReplay);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_PRAISE_NUM, praiseNum);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_GUESTNUM, guestNum);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_GUANZHUNUM, guanzhuNum);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_TIMELENGTH, timeLength);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_ANCHORUID, anchorId);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_REPLAY_ID, replayId);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_REPLAY_BGIMG, bgImgurl);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_REPLAY_URL, playurl);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_TITLE, mobileLiveTitle);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_REPLAY_TITLE, title);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_ERROR_MSG, errorMsg);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_TYPE_TURN, isLiveTurn);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_LEAVE_TYPE, leaveType);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_TOPCHANNEL_ID, tid);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_SUBCHANNEL_ID, sid);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_START_TIME, timeStart);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_LANDSCAPE, isLandscape);
        // The replay type comes from the shared replay core rather than a parameter, so it must be
        // read here, before the reset on the next line.
        intent.putExtra("data_replay_type",ICoreManagerBase.getCore(IMobileLiveReplayCore.class).getReplayType());
        // Resets the shared replay type to 0 once it has been copied. A later leave screen that
        // nobody set a type for then gets 0 instead of a stale value.
        ICoreManagerBase.getCore(IMobileLiveReplayCore.class).setReplayType(0);
        context.startActivity(intent);
    }

    /**
     * 跳转回放页
     */
    public static void toMobileLiveReplayWithTitle(Context hostActivity, String replayId, long uid, String url, String imgurl,String replayTitle,
                                                   int toMobileLiveReplayPath) {
        // The play record for this uid and replayId is sent before the Intent is built, so it is
        // reported even if the activity start later fails.
        CoreFactory.getCore(ILiveCore.class).sendPlayRecord(uid, replayId);
        Intent intent = new Intent(hostActivity, MobileLiveReplayActivity.class);
        intent.putExtra("data_replay_id", replayId);
        intent.putExtra("data_replay_uid", uid);
        intent.putExtra("data_replay_url", url);
        intent.putExtra("data_replay_imgurl", imgurl);
        intent.putExtra("data_replay_title", replayTitle);
        // With CLEAR_TOP, if a MobileLiveReplayActivity is already in the task, the activities
        // above it are finished and that instance handles this Intent, so replays don't stack up.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("to_mobile_live_replay_path", toMobileLiveReplayPath);
        hostActivity.startActivity(intent);
    }

    /**
     * 跳转回放页
     */
    public static void toMobileLiveReplayWithType(Context hostActivity, String replayId, long uid, String url,
                                                  String imgurl, String replayTitle,
                                                  int toMobileLiveReplayPath, int replayType) {
        // Same flow as toMobileLiveReplayWithTitle, with the caller's replayType added under the
        // "data_replay_type" key.
        CoreFactory.getCore(ILiveCore.class).sendPlayRecord(uid, replayId);
        Intent intent = new Intent(hostActivity, MobileLiveReplayActivity.class);
        intent.putExtra("data_replay_id", replayId);
        intent.putExtra("data_replay_uid", uid);
        intent.putExtra("data_replay_url", url);
        intent.putExtra("data_replay_imgurl", imgurl);
        intent.putExtra("data_replay_title", replayTitle);
        intent.putExtra("data_replay_type", replayType);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("to_mobile_live_replay_path", toMobileLiveReplayPath);
        hostActivity.startActivity(intent);
    }


    /**
     * Opens SwivelChairActivity with no extras and no guard; toSwivelChairActivity adds a check on
     * the activity's static flag.
     */
    public static void toTurnChairAttachActivity(Context hostActivity) {
        Intent turnChairIntent = new Intent(hostActivity, SwivelChairActivity.class);
        LiveNavigationUtils.slideStartActivity(hostActivity, turnChairIntent);
    }

    public static void toTurnTableAttachedActivity(Context hostActivity) {
        Intent intent = new Intent(hostActivity, TurnTableAttachedActivity.class);
        LiveNavigationUtils.slideStartActivity(hostActivity, intent);
    }

    /**
     * Shows the leave screen after a kick-off; only the three kick-off extras are set, so the
     * other leave statistics are absent from this Intent.
     */
    public static void toMobileLivePricyLeave(Context context, boolean iskickoff, boolean isPricyReason, String errorMsg) {
        MLog.info("toMobileLivePricyLeave", "toMobileLivePricyLeave =" + iskickoff);
        // Leaves the channel before starting the leave screen, so playback is stopped by the time
        // that screen appears.
        ensureLeaveChannel();
        Intent intent = new Intent(context, MobileLiveLeaveActivity.class);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_KICKOFFLEAVE, iskickoff);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_KICKOFFLEAVE_BY_PRICY, isPricyReason);
        intent.putExtra(MobileLiveConstant.MOBILE_LIVE_KICKOFF_ERRORMSG, errorMsg);
        context.startActivity(intent);
    }

    private static void ensureLeaveChannel() {
        // Uses the channel link core when it reports a channel; only in the No_Channel state does
        // it fall back to leaving the LiveKit channel, so exactly one of the two leave calls runs.
        if (ICoreManagerBase.getChannelLinkCore().getChannelState() != ChannelState.No_Channel) {
            MLog.info(TAG, "leave channel link core");
            ICoreManagerBase.getChannelLinkCore().leaveChannel();
        } else {
            MLog.info(TAG, "not in channel link core, leave live kit channel");
            LiveKitChannelManager.getInstance().leave();
        }
    }

    public static void toSwivelChairActivity(Context context) {
        try {
            // The start is skipped while SwivelChairActivity's static flag is true, so repeated
            // calls do not open another instance.
            if (!SwivelChairActivity.isCreateTurnChairAttachedActivity) {
                Intent intent = new Intent(context, SwivelChairActivity.class);
                slideStartActivity(context, intent);
            }
        } catch (Throwable e) {
            // Any Throwable from building or starting the Intent is logged and swallowed, so the
            // caller carries on as if nothing was launched.
            MLog.error(context, "[kaede][start activity exception] parcel data too large!", e);
        }
    }

    public static void toMobileLiveReplayLeaveActivity(Context hostActivity, ReplayLeaveInfo replayLeaveInfo) {
        Intent intent = new Intent(hostActivity, MobileLiveReplayLeaveActivity.class);
        // The whole ReplayLeaveInfo travels as one extra, so it has to be a type the Intent can
        // carry, and the leave screen reads it back under the same key.
        intent.putExtra("mobile_live_leave_info_key", replayLeaveInfo);
        LiveNavigationUtils.slideStartActivity(hostActivity, intent);
    }
}
