// Stand-in for the host app's REST navigation: the turntable links (none are routed here).
package com.yy.mobile.ui.utils.rest;

import java.util.ArrayList;
import java.util.List;

public class TurnTableApiList {
    public List<Object> getList() {
        return new ArrayList<>();
    }
}
