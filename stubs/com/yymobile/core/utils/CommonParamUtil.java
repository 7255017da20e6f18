// Stand-in for the host app's common request parameters.
package com.yymobile.core.utils;

import com.yy.mobile.http.RequestParam;

public final class CommonParamUtil {
    private CommonParamUtil() {
    }

    public static RequestParam fillCommonParam() {
        RequestParam param = new RequestParam();
        param.put("os", "android");
        return param;
    }
}
