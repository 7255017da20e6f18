package com.yy.mobile.ui.chatemotion;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class ChatEmotionComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
