/*
 * An empty Component subclass bound to the generic MvpPresenter<MvpView> and MvpView pair.
 */
package com.yy.mobile.ui.mobilelive.danmumvp;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class ReplayDanMuComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
