/*
 * Shows an animated week-star badge on top of a live room and keeps its rank and gift icon in step
 * with events from the bus. onShowWeekStar and onShowSegmentWeekStar fetch a gift icon, from cache
 * or by an asynchronous load. They put it on the gift image and then hand the rank to changeLv or
 * the segment value to playAni. Those two methods compose animations from the helper builders: a
 * title drop, a gift slide, a level pulse and a fade-out. They share three pieces of state:
 * rankNum, which stores each rank as the next "old" rank; playAllset, which is cancelled and
 * refilled on every update; and dimissSet, which is built once after the views exist. Clicking the
 * badge opens a web page for the current top-mic anchor, and the gift-button and leave-channel
 * events decide when IWeekStarCore is asked to fetch the weekly gift list.
 */
package com.yy.mobile.ui.weekstar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.IWeekStarClient_onShowSegmentWeekStar_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_onShowWeekStar_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftButtonClick_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.ui.weekstar.core.IWeekStarCore;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.YYImageUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.noble.EntIdentity;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 周星组件
 */
public class WeekStarController extends AbstractViewController implements EventCompat, View.OnClickListener {

    private static final String TAG = "WeekStarGrabChestComponet";

    private ImageView weekstarTitle;
    private ImageView weekstarGift;
    protected ImageView weekstarLevel;
    /**
     * Last rank passed to changeLv, or -1 before any rank has arrived; changeLv treats an oldLv of
     * -1 as the first appearance and plays the title intro.
     */
    private int rankNum = -1;
    /**
     * Gift type of the latest rank update, stored by changeLv after it has started its animation.
     */
    private String gifType = "";



    protected RelativeLayout weekStarNewView;
    /**
     * Top-mic id for which the weekly gift list was last requested; 0 means no request since the
     * controller was created or the channel was left.
     */
    protected long currentMicId = 0;
    /**
     * Fade-out that slides the gift away and hides the root; it is filled once in onViewCreated
     * and reused as the lead-in of later sequences.
     */
    AnimatorSet dimissSet = new AnimatorSet();
    /**
     * Shared set for the gift and level animations; changeLv and playAni cancel it first, so a
     * running sequence stops before a new one is composed.
     */
    AnimatorSet playAllset = new AnimatorSet();
    private WeekStarGrabChestWebComponent commonWebPopupComponent;
    private int resultpagewidth = 270;
    private int resultpageHeight = 360;

    /**
     * Last segment value received by onShowSegmentWeekStar, exposed through getDanInfo().
     */
    private String danInfo = "";

    private EventBinder mWeekStarControllerSniperEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mWeekStarControllerSniperEventBinder == null) {
            mWeekStarControllerSniperEventBinder = new WeekStarController$$EventBinder();
        }
        mWeekStarControllerSniperEventBinder.bindEvent(this);
    }

    /**
     * Unbinds only when a binder was created, so unbinding before any bind does nothing.
     */
    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mWeekStarControllerSniperEventBinder != null) {
            mWeekStarControllerSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Returns true when any entry in the core's weekly gift list has a "type_weekstar_gift_id"
     * that parses to the given type; a null or empty list gives false.
     */
    public static boolean getWeekStarGift(int type){
        if(ICoreManagerBase.getCore(IWeekStarCore.class).getGetWeeklyGift()!=null&&ICoreManagerBase.getCore(IWeekStarCore.class).getGetWeeklyGift().size()>0) {
            int weekStarSize = ICoreManagerBase.getCore(IWeekStarCore.class).getGetWeeklyGift().size();
            for (int i = 0; i < weekStarSize; i++) {
                Map<String, String> weekSatrGift = ICoreManagerBase.getCore(IWeekStarCore.class).getGetWeeklyGift().get(i);
                int giftType = StringUtils.safeParseInt(weekSatrGift.get("type_weekstar_gift_id"));
                if (type == giftType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks up the badge views, then builds dimissSet; this must happen here, because
     * playDimissList reads mRootView and weekstarGift and would get null views before this point.
     */
    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        weekstarTitle = (ImageView) mRootView.findViewById(R.id.week_star_title);
        weekstarGift = (ImageView) mRootView.findViewById(R.id.week_star_gift);
        weekstarLevel = (ImageView) mRootView.findViewById(R.id.week_star_lv);
        weekStarNewView = (RelativeLayout) mRootView.findViewById(R.id.week_star_bg_new);
        // The badge background starts hidden and is the click target; playAllList makes it visible
        // when a rank or segment is shown.
        weekStarNewView.setVisibility(View.GONE);
        weekStarNewView.setOnClickListener(this);

        dimissSet.playTogether(playDimissList());
    }

    /**
     * Inflates the layout with no parent and keeps it as mRootView, which every animation and
     * visibility change in this class uses.
     */
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.week_star_layout, null);
        return mRootView;
    }

    /**
     * Opens the week-star page in a JavaScript-enabled web view for the current top-mic anchor.
     */
    @Override
    public void onClick(View v) {

        String uri = EntIdentity.appendWeekStarParams();
        // The anchor id is appended as a query string directly after the base from
        // EntIdentity.appendWeekStarParams().
        String url = uri + "?anchoruid=" + ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentTopMicId();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "uri::" + uri + ",url::" + url);
        }
        // Navigation and the statistic event "10201"/"0002" happen only when NavigationUtilApi is
        // available, so the click is not counted when nothing opens.
        if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), url);
            ICoreManagerBase.getCore(IHiidoStatisticNewCore.class).sendEventStatistic("10201", "0002");
        }
    }

    /**
     * Chooses an animation from the rank bands 1–3, 4–30 and 31–50, with anything above 50 treated
     * as off the list. Here oldLv is the previous rankNum and newLv is the new rank.
     */
    public void changeLv(int oldLv, int newLv,String type) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[changeLv],oldLv::" + oldLv + ",newLv::" + newLv + ",type::" + type);
        }
        AnimatorSet set = new AnimatorSet();
        playAllset.cancel();
        // Leaving the list, for example from 12 to 60, only plays the fade-out. This branch also
        // matches oldLv -1, so a first rank above 50 simply hides the badge.
        if(newLv>50&&oldLv<=50){//掉出星位
            set.playTogether(dimissSet);
            set.start();
        }else if((oldLv<=50&&oldLv!=-1)||newLv>50) {//周星可见
            // New rank 31–50: animators are added only when the old rank was in another band
            // (1–30). With the same band, for example 40 to 45, nothing is added before the set
            // plays after the fade-out.
            if(newLv>30&&newLv<=50){
                if(oldLv>3&&oldLv<=30){
                    playAllset.playTogether(playAllList(newLv));
                }else if(oldLv<=3&&oldLv>0){
                    playAllset.playTogether(playAllList(newLv));
                }

                set.play(playAllset).after(dimissSet);
                set.start();
            }else if(newLv>3&&newLv<=30){
                if(oldLv>30&&oldLv<=50){
                    playAllset.playTogether(playAllList(newLv));
                }else if(oldLv<=3&&oldLv>0){
                    playAllset.playTogether(playAllList(newLv));
                }
                set.play(playAllset).after(dimissSet);
                set.start();
            }else if(newLv<=3&&newLv>0){
                if(oldLv>30&&oldLv<=50){
                    playAllset.playTogether(playAllList(newLv));
                }else if(oldLv>3&&oldLv<=30){
                    playAllset.playTogether(playAllList(newLv));
                }else if(oldLv<=3&&oldLv>0){
                    playAllset.playTogether(playNumList(newLv));
                }
                set.play(playAllset);
                set.start();
            }
        }else{
            // First appearance: oldLv is -1 with a new rank of 50 or below, or the old rank was
            // above 50. The title intro (about 2.3 s) runs first, then the gift and level
            // animation; a new rank of 0 or below also lands here.
            AnimatorSet playTitle = new AnimatorSet();
            playTitle.playSequentially(playTitleList());
            playAllset.playTogether(playAllList(newLv));
            set.playSequentially(playTitle,playAllset);
            set.start();
        }
        // Stored after the animation is started; onShowWeekStar updates rankNum after this call
        // returns.
        gifType = type;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[changeLv],gifType::" + gifType + ",type::" + type);
        }

    }
    //第一个弹窗周星title显示动画
    private AnimatorSet playTitle() {
        // Single title drop-in, with a listener that shows only the title at its start and hides
        // the level and gift images.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(titleFadeInAnim());
        animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        weekstarTitle.setVisibility(View.VISIBLE);
                        weekstarLevel.setVisibility(View.GONE);
                        weekstarGift.setVisibility(View.GONE);
                    }

                }
        );
        return animatorSet;
    }

    //第一个弹窗周星title掉落动画
    private AnimatorSet dispearTitle() {
        // Title rise-out that keeps the title visible while it moves and hides it when the
        // movement ends.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(titleFadeOutAnim());
        animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        weekstarTitle.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        weekstarTitle.setVisibility(View.GONE);
                    }
                }
        );
        return animatorSet;
    }

    //第一个弹窗周星title显示动画
    public List<Animator> playTitleList() {
        // Steps meant for playSequentially: a 200 ms hold at alpha 1 that resets the views, the
        // 800 ms title drop, a 500 ms hold, then the 800 ms title rise, which adds up to 2300 ms.
        List<Animator> list = new ArrayList<>();
        // An alpha animation from 1 to 1 changes nothing on screen; it only holds the sequence for
        // 200 ms so its start listener can reset visibility first.
        Animator aleartAlpha = coinAlphaAnim(mRootView, 1f, 1f, 200);
        aleartAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRootView.setVisibility(View.VISIBLE);
                weekstarTitle.setVisibility(View.GONE);
                weekstarLevel.setVisibility(View.GONE);
                weekstarGift.setVisibility(View.GONE);
            }
        });
        list.add(aleartAlpha);
        Animator fadeInAnim = titleFadeInAnim();
        fadeInAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        weekstarTitle.setVisibility(View.VISIBLE);
                    }
                }
        );
        list.add(fadeInAnim);
        list.add(coinAlphaAnim(mRootView, 1f, 1f, 500));
        list.add(titleFadeOutAnim());
        return list;
    }

    //第二个弹窗周榜title掉落，流光等
    private List<Animator> playAllList(final int lv) {
        // Gift slide-in plus a 300 ms level scale to 1.5x in X and Y, meant to be played together.
        // The X-scale listener sets up the views and runs the scale back to 1.0.
        List<Animator> animators = new ArrayList();
        // Building this animator already makes the gift visible; the start listener below hides it
        // again when lv is 0.
        animators.add(giftFadeInAnim());
        Animator lvScaleXAnim = lvScaleXAnim(weekstarLevel, 1.0f, 1.5f, 300);
        lvScaleXAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRootView.setVisibility(View.VISIBLE);
                weekStarNewView.setVisibility(View.VISIBLE);
                weekstarTitle.setVisibility(View.GONE);
                // lv 0 is the plain "no star" popup, so the gift stays hidden while the background
                // and level images are still shown.
                if(lv==0){
                    weekstarGift.setVisibility(View.GONE);
                }else{
                    weekstarGift.setVisibility(View.VISIBLE);
                }
                weekstarLevel.setVisibility(View.VISIBLE);
                // Restores full alpha because the fade-out in dimissSet leaves the root at alpha
                // 0.
                mRootView.setAlpha(1);
                updateView(lv);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The scale back to 1.0 is started as a separate set when the grow ends, so it is
                // not part of playAllset and is not stopped by playAllset.cancel().
                AnimatorSet scaleBackSet = new AnimatorSet();
                scaleBackSet.playTogether(lvScaleXAnim(weekstarLevel, 1.5f, 1.0f, 300),
                        lvScaleYAnim(weekstarLevel, 1.5f, 1.0f, 300));
                        scaleBackSet.start();
            }
        });
        animators.add(lvScaleXAnim);
        animators.add(lvScaleYAnim(weekstarLevel, 1.0f, 1.5f, 300));
        return animators;
    }

    /**
     * 1~3：星位名次
     0：普通不闪动的无星星
     60~100：段位等级
     * @param lv
     */
    protected void updateView(int lv) {
        // Maps lv to a background and a level image. For example, 2 gives weekstar_bg2 with the
        // number 2, and 80 gives the gold pair. Any other value, including ranks 4–50 passed from
        // changeLv, clears both to resource 0.
        if (lv == 1) {
            weekStarNewView.setBackgroundResource(R.drawable.weekstar_bg2);
            weekstarLevel.setImageResource(R.drawable.weekstar_n1);
        } else if (lv == 2) {
            weekStarNewView.setBackgroundResource(R.drawable.weekstar_bg2);
            weekstarLevel.setImageResource(R.drawable.weekstar_n2);
        } else if (lv == 3) {
            weekStarNewView.setBackgroundResource(R.drawable.weekstar_bg2);
            weekstarLevel.setImageResource(R.drawable.weekstar_n3);
        } else if (lv == 0) {
            weekStarNewView.setBackgroundResource(R.drawable.no_week_star_bg);
            weekstarLevel.setImageResource(R.drawable.no_week_star_content_bg);
        } else if (lv ==60) {
            weekStarNewView.setBackgroundResource(R.drawable.bronze__week_star_bg);
            weekstarLevel.setImageResource(R.drawable.bronze_content_bg);
        } else if (lv ==70) {
            weekStarNewView.setBackgroundResource(R.drawable.silver_week_star_bg);
            weekstarLevel.setImageResource(R.drawable.silver_content_bg);
        } else if (lv ==80) {
            weekStarNewView.setBackgroundResource(R.drawable.gold__week_star_bg);
            weekstarLevel.setImageResource(R.drawable.gold_content_bg);
        } else if (lv ==90) {
            weekStarNewView.setBackgroundResource(R.drawable.platinum__week_star_bg);
            weekstarLevel.setImageResource(R.drawable.platinum_content_bg);
        } else if (lv ==100) {
            weekStarNewView.setBackgroundResource(R.drawable.diamonds_week_str_bg);
            weekstarLevel.setImageResource(R.drawable.diamonds_week_str_content_bg);
        } else {
            weekStarNewView.setBackgroundResource(0);
            weekstarLevel.setImageResource(0);
        }
    }

    //第三个弹窗星位播放动画
    private List<Animator> playNumList(final int lv) {
        // Number pulse for moving within ranks 1–3: the same 1.5x grow and shrink as playAllList,
        // but with no gift slide and no background change.
        List<Animator> animators = new ArrayList();
        Animator lvScaleXAnim = lvScaleXAnim(weekstarLevel, 1.0f, 1.5f, 300);
        lvScaleXAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRootView.setVisibility(View.VISIBLE);
                weekstarTitle.setVisibility(View.GONE);
                weekstarGift.setVisibility(View.VISIBLE);
                weekstarLevel.setVisibility(View.VISIBLE);
                mRootView.setAlpha(1);
                // Only ranks 1, 2 and 3 change the level image; any other value keeps the previous
                // image.
                if (lv <= 3 && lv != -1) {
                    if (lv == 1) {
                        weekstarLevel.setImageResource(R.drawable.weekstar_n1);
                    } else if (lv == 2) {
                        weekstarLevel.setImageResource(R.drawable.weekstar_n2);
                    } else if (lv == 3) {
                        weekstarLevel.setImageResource(R.drawable.weekstar_n3);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AnimatorSet scaleBackSet = new AnimatorSet();
                scaleBackSet.playTogether(lvScaleXAnim(weekstarLevel, 1.5f, 1.0f, 300),
                        lvScaleYAnim(weekstarLevel, 1.5f, 1.0f, 300));
                scaleBackSet.start();
            }
        });
        animators.add(lvScaleXAnim);
        animators.add(lvScaleYAnim(weekstarLevel, 1.0f, 1.5f, 300));
        return animators;
    }

    //周星掉出星位动画
    private List<Animator> playDimissList() {
        // The gift slides out and the root fades from alpha 1 to 0, both over 300 ms. The root
        // becomes GONE only when the fade ends, so it stays laid out while it fades.
        List<Animator> animators = new ArrayList();
        animators.add(giftFadeOutAnim());
        Animator dimissAnim = coinAlphaAnim(mRootView, 1f, 0f, 300);
        dimissAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setGone();
            }
        });
        animators.add(dimissAnim);
        return animators;
    }

    public void setGone() {
        mRootView.setVisibility(View.GONE);
    }
    public void setVisible() {
        mRootView.setVisibility(View.VISIBLE);
    }


    private ObjectAnimator titleFadeInAnim() {
        // Animates the absolute "Y" of the title from 50dp above its parent's top to 2dp below it
        // over 800 ms; titleFadeOutAnim runs the same path in reverse.
        ObjectAnimator titleTv = ObjectAnimator.ofFloat(weekstarTitle, "Y",
                new float[]{-DensityUtil.dip2px(getActivity(), 50), DensityUtil.dip2px(getActivity(), 2)});
        titleTv.setDuration(800);
        return titleTv;
    }
    private ObjectAnimator titleFadeOutAnim() {
        ObjectAnimator titleTv = ObjectAnimator.ofFloat(weekstarTitle, "Y",
                new float[]{DensityUtil.dip2px(getActivity(), 2), -DensityUtil.dip2px(getActivity(), 50)});
        titleTv.setDuration(800);
        return titleTv;
    }



    /**
     * Animates the absolute "X" of the gift from 50dp off the left edge to 0 over 300 ms;
     * giftFadeOutAnim reverses it.
     */
    private ObjectAnimator giftFadeInAnim() {
        weekstarGift.setVisibility(View.VISIBLE);
        ObjectAnimator giftTv = ObjectAnimator.ofFloat(weekstarGift, "X",
                new float[]{-DensityUtil.dip2px(getActivity(), 50), 0});
        giftTv.setDuration(300);
        return giftTv;
    }

    private ObjectAnimator giftFadeOutAnim() {
        ObjectAnimator giftTv = ObjectAnimator.ofFloat(weekstarGift, "X",
                new float[]{0, -DensityUtil.dip2px(getActivity(), 50)});
        giftTv.setDuration(300);
        return giftTv;
    }


    /**
     * Equal srcA and destA give a timed pause of the given duration, which playTitleList uses for
     * its hold steps.
     */
    private ObjectAnimator coinAlphaAnim(View view, float srcA, float destA, int duration) {
        ObjectAnimator coinAlphaAnim = ObjectAnimator.ofFloat(view, "alpha",
                new float[]{srcA, destA});
        coinAlphaAnim.setDuration(duration);
        return coinAlphaAnim;
    }

    /**
     * Scale helpers with a fixed pivot and duration; the Y variant reuses the "X" parameter names
     * but animates scaleY.
     */
    private ObjectAnimator lvScaleXAnim(View view, float sourceX, float destX, int duration) {
        ObjectAnimator scale = ObjectAnimator.ofFloat(view, "scaleX", new float[]{sourceX, destX});
        scale.setDuration(duration);
        return scale;
    }

    private ObjectAnimator lvScaleYAnim(View view, float sourceX, float destX, int duration) {
        ObjectAnimator scale = ObjectAnimator.ofFloat(view, "scaleY", new float[]{sourceX, destX});
        scale.setDuration(duration);
        return scale;
    }


    /**
     * 通过服务器下发显示送给周星榜的礼物
     * @param busEventArgs
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onShowWeekStar(IWeekStarClient_onShowWeekStar_EventArgs busEventArgs) {
        // Handles a rank update: it hides the badge, gets the gift icon, and then animates from
        // the stored rankNum to the new rank.
        String giftIcon = busEventArgs.mGiftIcon;
        String rank = busEventArgs.mRank;
        String type = busEventArgs.mType;
        String liveType = busEventArgs.mLiveType;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onShowWeekStar],giftIcon:" +
                            giftIcon + "rank:" + rank + ",type::" + type + ",liveType::" + liveType);
        }
        // The badge stays hidden until the listeners of the chosen animation make it visible
        // again.
        mRootView.setVisibility(View.GONE);
        BitmapDrawable targetDrawable = ImageLoader.getBitmapFromCache(giftIcon);
        if (targetDrawable == null) {
            targetDrawable = ImageLoader.getBitmapDrawableFromResource(R.drawable.weekstar_g1, ImageConfig.fullImageConfig());
            // On a cache miss the load is asynchronous, so the rank change waits for
            // onResourceReady; a failed load leaves the badge hidden and rankNum unchanged.
            ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), giftIcon, new ImageLoader.BitmapLoadListener() {



                @Override
                public void onLoadFailed(Exception e) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug("WeekStarController", "[onErrorResponse],error::" + e);
                    }
                    mRootView.setVisibility(View.GONE);
                }

                @Override
                public void onResourceReady(Bitmap resource) {
                    if (resource != null) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), resource);
                        ImageLoader.addBitmapToCache(giftIcon, bitmapDrawable, ImageConfig.fullImageConfig());
                        // rankNew and rankOld come from getWeekLevel and are used only in the
                        // debug log.
                        String rankNew = getWeekLevel(StringUtils.safeParseInt(rank));
                        String rankOld = getWeekLevel(rankNum);
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug("WeekStarController", "[onResponse],rankNew::" + rankNew + ",rank::" + rank + ",rankOld:" + rankOld + ",gifType::" + gifType);
                        }
                        Bitmap bitmap = bitmapDrawable.getBitmap();

                        // Resizes the loaded icon to a 16dp by 16dp square before showing it.
                        bitmap = YYImageUtils.resize(bitmap, (int) ResolutionUtils.convertDpToPixel(16, BasicConfig.getInstance().getAppContext()), (int) ResolutionUtils.convertDpToPixel(16, BasicConfig.getInstance().getAppContext()));
                        if (weekstarGift!=null) {
                            weekstarGift.setImageBitmap(bitmap);
                        }
                        // changeLv must run before rankNum is overwritten, because it reads the
                        // previous rank as oldLv; an unparsable rank is passed through
                        // safeParseInt.
                        changeLv(rankNum, StringUtils.safeParseInt(rank),type);
                        rankNum = StringUtils.safeParseInt(rank);
                        ImageLoader.addBitmapToCache(giftIcon, bitmapDrawable);
                    }
                }
            });
        } else {
            String rankNew = getWeekLevel(StringUtils.safeParseInt(rank));
            String rankOld = getWeekLevel(rankNum);
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "else::[onShowWeekStar],rankNew::" + rankNew + ",rank::" + rank + ",rankOld:" + rankOld + ",gifType::" + gifType);
            }
            // Cache hit: the cached bitmap is shown directly, and the rank change runs
            // synchronously on this event.
            weekstarGift.setImageBitmap(targetDrawable.getBitmap());
            changeLv(rankNum, StringUtils.safeParseInt(rank),type);
            rankNum = StringUtils.safeParseInt(rank);

        }

    }

    /**
     * 根据周星返回的等级，确定不同的周星弹窗
     * @param busEventArgs
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onShowSegmentWeekStar(IWeekStarClient_onShowSegmentWeekStar_EventArgs busEventArgs) {
        // Handles a segment update. Segment 0, or any unrecognised value, plays the plain popup at
        // once, with no icon load. Segments 1–5 first get the icon from cache or by a load, then
        // play.
        final String url = busEventArgs.mUrl;
        final String danInfo = busEventArgs.mDanInfo;
        // danInfo is stored before anything else, so getDanInfo() reports it even if the icon load
        // later fails.
        this.danInfo = danInfo;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(this, "[onShowSegmentWeekStar],url::" + url + ",danInfo::" + danInfo);
        }


        if (getDanInfo(danInfo) == 0) {//0普通弹窗
            playAni(danInfo);
        } else {
            // Hidden until playAni's animators show it again; a failed load leaves it hidden.
            mRootView.setVisibility(View.GONE);
            BitmapDrawable targetDrawable = ImageLoader.getBitmapFromCache(url);
            if (targetDrawable == null) {
                targetDrawable = ImageLoader.getBitmapDrawableFromResource(R.drawable.weekstar_g1, ImageConfig.fullImageConfig());
                ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader.BitmapLoadListener() {


                    @Override
                    public void onLoadFailed(Exception e) {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug("onShowSegmentWeekStar", "[onErrorResponse],error::" + e);
                        }
                        mRootView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource) {
                        if (resource != null) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), resource);
                            ImageLoader.addBitmapToCache(url, bitmapDrawable, ImageConfig.fullImageConfig());
                            if (MLog.isLogLevelAboveDebug()) {
                                MLog.debug(TAG, "[onShowSegmentWeekStar],response:::");
                            }
                            Bitmap bitmap = resource;

                            // The icon is shrunk to a 16dp square, and that resized bitmap is also
                            // put into the cache under the same url.
                            bitmap = YYImageUtils.resize(bitmap, (int) ResolutionUtils.convertDpToPixel(16, BasicConfig.getInstance().getAppContext()), (int) ResolutionUtils.convertDpToPixel(16, BasicConfig.getInstance().getAppContext()));
                            if (weekstarGift!=null) {
                                weekstarGift.setImageBitmap(bitmap);
                            }
                            ImageLoader.addBitmapToCache(url, new BitmapDrawable(bitmap));
                            playAni(danInfo);
                        }
                    }

                });
            } else {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "else--[onShowSegmentWeekStar],:::danInfo" + danInfo);
                }
                // Cache hit: the cached bitmap is shown and the animation starts synchronously.
                weekstarGift.setImageBitmap(targetDrawable.getBitmap());
                playAni(danInfo);
            }

        }
    }


    public int getRankNum() {
        return rankNum;
    }

    public String getDanInfo() {
        return danInfo;
    }


    /**
     * Returns the value it was given, not the previous one.
     */
    public int setRankNum(int rankNum){
        this.rankNum =  rankNum;
        return rankNum;
    }

    public String getGiftType(){
        return gifType;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * 周星的层级
     * @param rank
     * @return
     */
    private String getWeekLevel(int rank) {
        // Turns a rank into a band string: 1–3 gives "1", 4–30 gives "2", 31–50 gives "3", and
        // anything else, including -1, gives "0".
        if (rank >= 1 && rank <= 3) {//流光
            return "1";
        } else if (rank >= 4 && rank <= 30) {//星位
            return "2";
        } else if (rank >= 31 && rank <= 50) {//普通银星
            return "3";
        } else {
            return "0";
        }
    }

    @BusEvent(sync = true)
    public void onGiftButtonClick(IGiftUIListener_onGiftButtonClick_EventArgs busEventArgs) {
        onGiftButtonClickWrapper(busEventArgs);
    }

    /**
     * Requests the weekly gift list only when the top mic has changed since the last request and
     * the core's list is null. The mic id is recorded first, so repeated clicks for the same
     * anchor send one request.
     */
    public void onGiftButtonClickWrapper(IGiftUIListener_onGiftButtonClick_EventArgs busEventArgs) {
        busEventArgs.getView();
        if (currentMicId != ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()&&ICoreManagerBase.getCore(IWeekStarCore.class).getGetWeeklyGift() == null) {
            currentMicId = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
            ICoreManagerBase.getCore(IWeekStarCore.class).queryPMobGetWeeklyGiftReq();
        }
    }

    /**
     * Clears the recorded mic id and calls setGetWeeklyGift() on the core, so the next gift click
     * with a nonzero top mic passes the mic check again.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        busEventArgs.getInfo();
        currentMicId = 0;
        ICoreManagerBase.getCore(IWeekStarCore.class).setGetWeeklyGift();
    }

    /**
     * 段位转换为展示等级：
     0：普通弹窗
     1~5：依次对应 60、70、80、90、100
     其他值按 0 处理
     * @param danInfo
     * @return
     */
    private int getDanInfo(final String danInfo) {
        // Segment strings "1" to "5" become 60, 70, 80, 90 and 100, the values updateView draws.
        // Everything else becomes 0. danInfo must not be null, since equals is called on it.
        if (danInfo.equals("0")) {
            return 0;
        } else if (danInfo.equals("1")) {
            return 60;
        }else if (danInfo.equals("2")) {
            return 70;
        }else if (danInfo.equals("3")) {
            return 80;
        }else if (danInfo.equals("4")) {
            return 90;
        }else if (danInfo.equals("5")) {
            return 100;
        }

        return 0;
    }
    /**
     * Plays a segment popup: level 0 gets the title intro and then the no-star art with the gift
     * hidden. Any tier fades the badge out first, then shows the tier art; for example, "3" gives
     * 80 and the gold drawables.
     */
    private void playAni(final String danInfo) {
        AnimatorSet set = new AnimatorSet();
        // Cancelling playAllset stops a sequence still running from an earlier rank or segment
        // update before the new one is composed.
        playAllset.cancel();
        int level = getDanInfo(danInfo);
        if(level==0){
            AnimatorSet playTitle = new AnimatorSet();
            playTitle.playSequentially(playTitleList());
            playAllset.playTogether(playAllList(level));
            set.playSequentially(playTitle,playAllset);
            set.start();
        }else{
            playAllset.playTogether(playAllList(level));
            set.play(playAllset).after(dimissSet);
            set.start();
        }
    }


}
