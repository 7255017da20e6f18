// Stand-in for the host app's server environment setting.
package com.yymobile.core;

public enum EnvUriSetting {
    Product;

    public static EnvUriSetting getUriSetting() {
        return Product;
    }
}
