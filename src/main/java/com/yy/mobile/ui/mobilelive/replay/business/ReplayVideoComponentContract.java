/*
 * Declares only the view side of the replay video component's contract: an MvpView with layout,
 * orientation, background, visibility and finish calls.
 */
package com.yy.mobile.ui.mobilelive.replay.business;

import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSize;

/**
 * 回放视频组件的 MVP 约定
 */
public interface ReplayVideoComponentContract {

    interface IView extends MvpView {

        void updateVideoAreaClickListener();

        boolean isLandScape();

        void fixedVideoLayout(MediaVideoViewSize mediaVideoViewSize, boolean isPortrait);

        void finish();

        /**
         * The varargs let one visibility value be applied to each listed view id.
         */
        void setVisibility(int visibility, int... viewIds);

        void setRootViewBackgroundResource();
    }
}
