// Stand-in for the host app's environment settings: which service environment the app talks to, from the
// system property "yy.svc.setting" (Product unless it says Test).
package com.yymobile.core;

public final class BaseEnv {
    private static final BaseEnv INSTANCE = new BaseEnv();

    public enum SvcSetting {
        Product, Test
    }

    public static BaseEnv instance() {
        return INSTANCE;
    }

    public SvcSetting getSvcSetting() {
        return "Test".equals(System.getProperty("yy.svc.setting")) ? SvcSetting.Test : SvcSetting.Product;
    }
}
