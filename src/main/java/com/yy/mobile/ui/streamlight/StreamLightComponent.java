/*
 * Component typed with the base MvpPresenter and MvpView that adds no members of its own.
 */
package com.yy.mobile.ui.streamlight;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class StreamLightComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
