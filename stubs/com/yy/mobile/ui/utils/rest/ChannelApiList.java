// Stand-in for the host app's REST navigation: the channel links (none are routed here).
package com.yy.mobile.ui.utils.rest;

import java.util.ArrayList;
import java.util.List;

public class ChannelApiList {
    public List<Object> getList() {
        return new ArrayList<>();
    }
}
