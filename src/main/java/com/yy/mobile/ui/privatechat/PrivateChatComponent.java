/*
 * A component with no members of its own; everything it does comes from Component.
 */
package com.yy.mobile.ui.privatechat;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class PrivateChatComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
