/*
 * An empty Component subclass typed on the generic MvpPresenter<MvpView> and MvpView.
 */
package com.yy.live.module.giftdanmu;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LiveChannelDanMuComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
