/*
 * A Component typed on plain MvpPresenter and MvpView, adding nothing.
 */
package com.yy.social.ui;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LoadingComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
