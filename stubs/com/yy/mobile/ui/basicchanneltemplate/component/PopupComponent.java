// Stand-in for the host's live-template framework: a component shown as a popup.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.support.v4.app.FragmentManager;

public interface PopupComponent {
    void show(FragmentManager manager, String tag);
}
