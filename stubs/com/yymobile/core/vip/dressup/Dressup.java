// Stand-in for the host app's dress-up service: a user's card dress-up.
package com.yymobile.core.vip.dressup;

import java.util.Map;

public class Dressup {
    private final Map<String, String> extendInfo;

    public Dressup(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
