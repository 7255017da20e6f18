// Stand-in for the host's live-template framework: a component of a template room.
package com.yy.mobile.ui.basicchanneltemplate.component;

import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;

public interface IComponent {
    void setTemplate(ComponentRoot root);

    ComponentRoot getRoot();
}
