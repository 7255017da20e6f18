// Stand-in for the host app's REST navigation: the plug-ins add the links they open.
package com.yy.mobile.ui.utils.rest.base;

import java.util.List;

public interface INavRestCore {
    void addMatchList(List<?> list);
}
