/*
 * A Component with the generic MvpPresenter and MvpView types and an empty body.
 */
package com.yy.mobile.ui.programinfo;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class OfficialProgramInfoComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
