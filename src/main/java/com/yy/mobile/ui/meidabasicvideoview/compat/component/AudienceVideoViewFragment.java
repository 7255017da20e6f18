/*
 * Empty component subclass; all behaviour comes from Component with plain MVP presenter and view
 * types.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class AudienceVideoViewFragment extends Component<MvpPresenter<MvpView>, MvpView> {
}
