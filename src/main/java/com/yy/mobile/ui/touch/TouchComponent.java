/*
 * Turns swipe gestures reported by a SwipeContentView into on-screen effects. Horizontal drags
 * slide the channel content view and fade the basic-function UI through transformSwipeAlpha.
 * Vertical drags move a channel-change mask inflated from a ViewStub and show a hint animation on
 * it. onCreateView makes this component the swipe view's delegate, so onScroll, getDragView,
 * onFling and onScrollFinish are called back here, and onFling, onScroll and onScrollFinish pass
 * the call on to an optional mSwipeListener. Finishing a swipe to LEFT turns clear-screen on in
 * ITouchCore and posts an event, and going from LEFT back to CENTER turns it off again; the
 * show/hide bus events start these swipes through smoothScrollTo.
 */
package com.yy.mobile.ui.touch;

import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.duowan.mobile.basemedia.swipe.SwipeDirection;
import com.duowan.mobile.basemedia.swipe.SwipeViewDelegate;
import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.game.ui.videobusiness.VolumeBrightnessView;
import com.yy.mobile.RxBus;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onHideScreenElementsView_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onShowScreenElementsView_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.behavior.IBasicFunctionBehavior;
import com.yy.mobile.ui.touch.uicore.ITouchCore;
import com.yy.mobile.ui.widget.swipeloadingview.SwipeContentView;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;

public class TouchComponent extends Component implements SwipeViewDelegate, MvpView {

    private static final String TAG = "TouchComponent";

    private View mRootView = null;

    protected SwipeContentView swipeView;
    private VolumeBrightnessView mBrightnessView;

    private EventBinder mTouchComponentSniperEventBinder;

    /**
     * Returns a new instance whose arguments are an empty Bundle.
     */
    public static TouchComponent newInstance() {
        TouchComponent fragment = new TouchComponent();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only logs; no swipe direction or flag is changed here.
        MLog.info("TouchComponent", "onCreatesetSwipeEnable true");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null container is required, because with a null one mRootView stays null and the
        // lookups below have no root to search.
        if (container != null) {
            mRootView = inflater.inflate(R.layout.fragment_basic_touch, container, false);
        }

        // 将content的view传进去，就能做出画面跟手
        content = getActivity().findViewById(R.id.channel_content);

        swipeView = (SwipeContentView) mRootView.findViewById(R.id.swipe_loading);
        // Registering this as the delegate is what routes every gesture callback of the swipe view
        // into this class.
        swipeView.setSwipeViewDelegate(this);

        mBrightnessView = (VolumeBrightnessView)mRootView.findViewById(R.id.volumeBrightness);
        // The volume/brightness control starts enabled only in landscape, and onOrientationChanged
        // keeps it in step afterwards.
        mBrightnessView.setEnable(isLandScapeMode());

        // Must run after mBrightnessView is assigned, because it hands that view its tip
        // container.
        initSwipeTipLayout();
        ITouchCore core = ICoreManagerBase.getCore(ITouchCore.class);
        // Each newly created view starts with clear-screen off, matching the reset in
        // onDestroyView.
        core.setClearScreenSate(false);
        return mRootView;
    }

    /**
     * Channel-change mask, looked up lazily and cached by getSlideChannelMask. It is hidden when a
     * vertical swipe finishes, on a configuration change and in onDestroyView.
     */
    protected View view;
    private boolean enable;
    //for touch detection on full video screen action
    private View content;

    /**
     * Disables only RIGHT and leaves the other directions as they were.
     */
    public void disableSwipeToRight() {
        if (swipeView != null) {
            swipeView.disableDirection(SwipeDirection.RIGHT);
        }
    }

    /**
     * The only shown code that re-enables anything is onConfigurationChanged, and it re-enables
     * just TOP and BOTTOM, and only in portrait.
     */
    public void disableSwipeAll() {
        if (swipeView != null) {
            swipeView.disableDirection(SwipeDirection.RIGHT);
            swipeView.disableDirection(SwipeDirection.LEFT);
            swipeView.disableDirection(SwipeDirection.TOP);
            swipeView.disableDirection(SwipeDirection.BOTTOM);
        }
    }

    /**
     * Disables the other three directions but does not itself re-enable RIGHT.
     */
    public void onleSwipeToRight() {
        if (swipeView != null) {
            swipeView.disableDirection(SwipeDirection.LEFT);
            swipeView.disableDirection(SwipeDirection.TOP);
            swipeView.disableDirection(SwipeDirection.BOTTOM);
        }
    }

    /**
     * Chooses the view a drag moves. CENTER, LEFT and RIGHT move the channel content, while TOP
     * and BOTTOM both return the same mask view. Any other value calls the listener, ignores its
     * result and returns null.
     */
    public View getDragView(SwipeDirection direction) {
        switch (direction) {
            case CENTER:
                return content;
            case BOTTOM:
                return getSlideChannelMask();
            case RIGHT:
                return content;
            case LEFT:
                return content;
            case TOP:
                return getSlideChannelMask();
            default:
                if (null != mSwipeListener)
                    mSwipeListener.getDragView(direction);
                return null;
        }
    }

    /**
     * Only logs and forwards the call.
     */
    public void onFling(SwipeDirection fromDirection, SwipeDirection toDirection) {
        MLog.info(TAG, "liveTemplateActivity.onFling  fromDirection:" + fromDirection + " toDirection：" + toDirection);

        if (null != mSwipeListener)
            mSwipeListener.onFling(fromDirection, toDirection);
    }

    /**
     * Optional secondary delegate; while it is null, callbacks are handled here and not passed on.
     */
    protected SwipeViewDelegate mSwipeListener;

    /**
     * The branches are tested in order and only the first match runs, so a LEFT in either argument
     * wins over TOP or BOTTOM.
     */
    public void onScroll(SwipeDirection fromPosition, SwipeDirection toPosition, int x, int y, float percent, boolean isVerticalScroll) {

        // When the activity is not valid the method returns early, so the listener is not told
        // about this scroll either.
        if (!checkActivityValid()) {
            return;
        }
        if (fromPosition == SwipeDirection.LEFT || toPosition == SwipeDirection.LEFT) {
            View view = getDragView(SwipeDirection.CENTER);
            if (null != view) {
                // The content moves by the negated offset, so x = 120 places it at -120 px.
                view.setTranslationX(-x);
            }
            if (getRoot() != null) {
                IBasicFunctionBehavior mBasicFunctionBehavior = getBasicFunctionBehavior();
                if (mBasicFunctionBehavior != null) {
                    mBasicFunctionBehavior.transformSwipeAlpha(percent);
                }
            }
        } else if (fromPosition == SwipeDirection.TOP || toPosition == SwipeDirection.TOP) {
            // The mask starts one full height above the screen: with a measured height of 800 and
            // y = -200 the translation is -800 + 200 = -600.
            View view = getDragView(SwipeDirection.TOP);
            if (null != view) {
                switchMask(toPosition, view);
                view.setTranslationY(-view.getMeasuredHeight() - y);
            }
        } else if (fromPosition == SwipeDirection.BOTTOM || toPosition == SwipeDirection.BOTTOM) {
            View view = getDragView(SwipeDirection.BOTTOM);
            if (null != view) {
                switchMask(toPosition, view);
                // The mask starts one full height below the screen: with height 800 and y = 200
                // the translation is 800 - 200 = 600.
                view.setTranslationY(view.getMeasuredHeight() - y);
            }
        } else if (toPosition == SwipeDirection.CENTER && fromPosition == SwipeDirection.RIGHT) {

        } else if (toPosition == SwipeDirection.RIGHT) {
            // Heading to RIGHT puts the content back at 0 and sets the alpha transform to 0.
            View view = getDragView(SwipeDirection.CENTER);
            if (null != view) {
                view.setTranslationX(0);
            }
            if (getRoot() != null) {
                IBasicFunctionBehavior mBasicFunctionBehavior = getBasicFunctionBehavior();
                if (mBasicFunctionBehavior != null) {
                    mBasicFunctionBehavior.transformSwipeAlpha(0);
                }
            }
        } else if (fromPosition == SwipeDirection.CENTER && toPosition == SwipeDirection.CENTER) {

            // The sign of y chooses the mask's starting side. With height 800, y = 150 gives 650
            // (coming from below) and y = -150 gives -650 (coming from above).
            if (isVerticalScroll) {
                View view = getDragView(SwipeDirection.BOTTOM);
                if (null != view) {
                    int top = 0;
                    if (y > 0) {
                        top = view.getMeasuredHeight() - y;
                    } else {
                        top = -view.getMeasuredHeight() - y;
                    }
                    view.setTranslationY(top);
                }
            } else {
                View view = getDragView(SwipeDirection.CENTER);
                if (null != view) {
                    view.setTranslationX(-x);
                }
                if (getRoot() != null) {
                    IBasicFunctionBehavior mBasicFunctionBehavior = getBasicFunctionBehavior();
                    if (mBasicFunctionBehavior != null) {
                        mBasicFunctionBehavior.transformSwipeAlpha(percent);
                    }
                }
            }
        }

        // Reached after every branch, including the empty one for RIGHT to CENTER.
        if (null != mSwipeListener)
            mSwipeListener.onScroll(fromPosition, toPosition, x, y, percent, isVerticalScroll);
    }

    public void onScrollFinish(SwipeDirection fromDirection, SwipeDirection toDirection) {
        MLog.info(TAG, "liveTemplateActivity.onScrollFinish  fromDirection:" + fromDirection + " toDirection：" + toDirection);
        // A null fromDirection returns before the listener is told.
        if (fromDirection == null) {
            return;
        }

        // Ending where the swipe began changes nothing here, but the listener is still told.
        if (fromDirection == toDirection) {
            //do nothing

        } else if (toDirection == SwipeDirection.TOP || toDirection == SwipeDirection.BOTTOM) {
            //上下滑动

            if (null != swipeView) {
                // After a vertical swipe the view jumps back to CENTER without animation (last
                // argument false), and the mask is then hidden.
                swipeView.flingToDirection(toDirection, SwipeDirection.CENTER, 0, false);

            }

            MLog.info(TAG, "onScrollFinish: hide loading view");
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }

        } else if (toDirection == SwipeDirection.RIGHT) {
            //向右滑

            if (swipeView != null) {
                // A finished swipe to RIGHT also jumps back to CENTER without animation.
                swipeView.flingToDirection(toDirection, SwipeDirection.CENTER, 0, false);

            }

        } else if (toDirection == SwipeDirection.LEFT) {
            // The LEFT check comes before the LEFT-to-CENTER check, so every finish at LEFT turns
            // clear-screen on, whatever the start.
            ITouchCore core = ICoreManagerBase.getCore(ITouchCore.class);
            core.setClearScreenSate(true);
            RxBus.getDefault().post(new ITouchClearScreen_EventArgs(true));
        } else if (fromDirection == SwipeDirection.LEFT && toDirection == SwipeDirection.CENTER) {
            // Returning from LEFT to CENTER turns clear-screen off and announces it on the bus.
            ITouchCore core = ICoreManagerBase.getCore(ITouchCore.class);
            core.setClearScreenSate(false);
            RxBus.getDefault().post(new ITouchClearScreen_EventArgs(false));
        }
        if (null != mSwipeListener)
            mSwipeListener.onScrollFinish(fromDirection, toDirection);
    }

    @Override
    public void onDestroyView() {
        // Hides the mask, turns clear-screen off and unbinds the bus events bound in
        // onViewCreated.
        super.onDestroyView();
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        ITouchCore core = ICoreManagerBase.getCore(ITouchCore.class);
        core.setClearScreenSate(false);
        if (mTouchComponentSniperEventBinder != null) {
            mTouchComponentSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Returns null while the activity is invalid.
     */
    protected View getSlideChannelMask() {
        if (!checkActivityValid()) {
            return null;
        }
        ViewStub viewStud = (ViewStub) getActivity().findViewById(R.id.viewstud_loading);
        if (viewStud != null) {
            // Inflating replaces the ViewStub in its parent, so later lookups find no stub and
            // inflation happens only once.
            viewStud.inflate();
        }
        if (view == null) {
            // The mask is looked up once and then cached in view.
            view = getActivity().findViewById(R.id.view_change_channel_mask);
        }
        return view;
    }

    private void initSwipeTipLayout() {
        // Uses the same one-time ViewStub inflation as getSlideChannelMask.
        ViewStub viewStub = (ViewStub)getActivity().findViewById(R.id.swipe_control_tip);
        if(viewStub != null) {
            viewStub.inflate();
        }

        if(mBrightnessView != null) {
            mBrightnessView.setTipContainer(getActivity().findViewById(R.id.swipe_control_tip_container));
        }
    }

    /**
     * Makes the mask visible on any vertical drag, and starts a hint only while that hint is not
     * yet visible, so the animation runs once per direction change.
     */
    private void switchMask(SwipeDirection viewDirection, View maskView) {
        if (maskView == null) {
            return;
        }
        final View iv_hint_bottom = maskView.findViewById(R.id.iv_hint_bottom);
        final View iv_hint_top = maskView.findViewById(R.id.iv_hint_top);
        if (iv_hint_bottom == null || iv_hint_top == null) {
            return;
        }
        // 只要有滑动事件（不管哪个方向）， 就会把蒙板View显示出来.but 仅第一次需要显示hint动画.
        if (maskView.getVisibility() != View.VISIBLE) {
            maskView.setVisibility(View.VISIBLE);
        }
        ImageView ivHint = null;
        // 手指向上滑.
        if (viewDirection == SwipeDirection.TOP
                && iv_hint_bottom.getVisibility() != View.VISIBLE) {
            // Finds the same view as iv_hint_bottom again, cast to ImageView so its animation can
            // be started.
            ivHint = (ImageView) maskView.findViewById(R.id.iv_hint_bottom);
            ivHint.setVisibility(View.VISIBLE);
            startHintAnimation(ivHint);

            maskView.findViewById(R.id.iv_hint_bottom_text).setVisibility(View.VISIBLE);
            // Showing one hint pair hides the other, so only one hint is visible at a time.
            maskView.findViewById(R.id.iv_hint_top).setVisibility(View.INVISIBLE);
            maskView.findViewById(R.id.iv_hint_top_text).setVisibility(View.INVISIBLE);
        } else if (viewDirection == SwipeDirection.BOTTOM && iv_hint_top.getVisibility() != View.VISIBLE) {// 手指向下滑.
            ivHint = (ImageView) maskView.findViewById(R.id.iv_hint_top);
            ivHint.setVisibility(View.VISIBLE);
            startHintAnimation(ivHint);

            maskView.findViewById(R.id.iv_hint_top_text).setVisibility(View.VISIBLE);
            maskView.findViewById(R.id.iv_hint_bottom).setVisibility(View.INVISIBLE);
            maskView.findViewById(R.id.iv_hint_bottom_text).setVisibility(View.INVISIBLE);
        }
    }

    private void startHintAnimation(ImageView channelTitleHint) {
        // The cast below assumes this resource is an AnimationDrawable, and a drawable that is
        // already running is not restarted.
        channelTitleHint.setImageResource(R.drawable.anim_ylink_swipe);
        AnimationDrawable drawable = (AnimationDrawable) channelTitleHint.getDrawable();
        if (null != drawable && !drawable.isRunning()) {
            drawable.start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        MLog.info(TAG, "onConfigurationChanged");

        if (null != swipeView) {
            // Landscape turns off vertical (channel-change) swipes and portrait turns them back
            // on. Horizontal directions are not touched.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                swipeView.disableDirection(SwipeDirection.BOTTOM);
                swipeView.disableDirection(SwipeDirection.TOP);
            } else {
                swipeView.enableDirection(SwipeDirection.BOTTOM);
                swipeView.enableDirection(SwipeDirection.TOP);
            }
        }

        //隐藏蒙版
        if (view != null) {
            // The mask is hidden on every configuration change, whatever the orientation.
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);

        // Keeps the brightness control enabled in landscape only, as set in onCreateView.
        if(mBrightnessView != null){
            mBrightnessView.setEnable(isLandscape);
        }
    }


    /**
     * Does nothing if either direction is null. Unlike the jumps in onScrollFinish, this call
     * animates (last argument true).
     */
    public void smoothScrollTo(SwipeDirection fromDirection, SwipeDirection toDirection) {
        if (toDirection == null || fromDirection == null) {
            return;
        }

        if (swipeView != null) {
            swipeView.flingToDirection(fromDirection, toDirection, 0, true);
        }

    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Pass null to stop forwarding.
     */
    public void setSwipeListener(SwipeViewDelegate mSwipeListener) {
        this.mSwipeListener = mSwipeListener;
    }

    /**
     * 显示屏幕元素.
     */
    @BusEvent
    public void onShowScreenElementsView(IBasicFunctionClient_onShowScreenElementsView_EventArgs busEventArgs) {
        // Scrolls from LEFT back to CENTER. If the swipe view then reports that finish,
        // onScrollFinish turns clear-screen off.
        smoothScrollTo(SwipeDirection.LEFT, SwipeDirection.CENTER);
    }

    /**
     * 隐藏屏幕元素.
     */
    @BusEvent
    public void onHideScreenElementsView(IBasicFunctionClient_onHideScreenElementsView_EventArgs busEventArgs) {
        // Scrolls from CENTER to LEFT, which turns clear-screen on when the swipe finishes.
        smoothScrollTo(SwipeDirection.CENTER, SwipeDirection.LEFT);
    }

    /**
     * Calls getRoot() without a null check, so callers in onScroll first check getRoot().
     */
    public IBasicFunctionBehavior getBasicFunctionBehavior() {
        return (IBasicFunctionBehavior) getRoot().findComponent(BasicFuncitonComponent.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once and reused, binding again each time a view is created, to
        // match the unbind in onDestroyView.
        if (mTouchComponentSniperEventBinder == null) {
            mTouchComponentSniperEventBinder = new TouchComponent$$EventBinder();
        }
        mTouchComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
