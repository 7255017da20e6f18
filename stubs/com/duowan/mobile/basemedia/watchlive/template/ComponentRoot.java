// Stand-in for the host's live-template framework: the room that holds the components of a template.
package com.duowan.mobile.basemedia.watchlive.template;

import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

public interface ComponentRoot {
    IComponent findComponent(Class<? extends IComponent> clz);
}
