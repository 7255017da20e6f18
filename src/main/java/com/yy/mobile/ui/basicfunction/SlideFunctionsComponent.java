/*
 * Component with no members of its own; its behaviour comes entirely from the generic Component
 * base.
 */
package com.yy.mobile.ui.basicfunction;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class SlideFunctionsComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
