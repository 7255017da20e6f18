package com.yy.mobile.plugin.pluginunionlive;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.yy.mobile.plugin.pluginunionlive";
    public static final String[] KINDS_INJECT_NAME_ARRAY = {
        "com.duowan.mobile.kinds.KindMapSyringe$$unionyyandroid620mp$$pluginunionlive"
    };
}
