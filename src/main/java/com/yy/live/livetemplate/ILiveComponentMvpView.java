/*
 * Declares what the live component's presenter can ask of its view: the component itself, a dialog
 * manager, and an integer that identifies the host activity.
 */
package com.yy.live.livetemplate;

import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

public interface ILiveComponentMvpView extends MvpView {
    Component<?, ?> getComponent();

    DialogLinkManager getLinkDialogManager();

    /** 所在 Activity 的 hashCode，宿主按它指定直播组件 */
    int getActivityContext();
}
