// Stand-in for the host app's server-reply helpers: the shared Gson that parses the replies.
package com.yymobile.core.live.basedata;

import com.google.gson.Gson;

public final class BaseNetDataUtil {
    private static final Gson GSON = new Gson();

    private BaseNetDataUtil() {
    }

    public static Gson getMGson() {
        return GSON;
    }
}
