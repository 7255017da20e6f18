// Stand-in for the host app's older core registry: the same registry as ICoreManagerBase.
package com.yymobile.core;

public final class CoreFactory {
    private CoreFactory() {
    }

    public static <T> T getCore(Class<T> type) {
        return ICoreManagerBase.getCore(type);
    }
}
