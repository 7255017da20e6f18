// Stand-in for the host app's H5 push: a push of the live service for one business's H5 page, with its extras.
package com.yymobile.core.h5push;

import java.util.Map;

public class H5PushRsp {
    public final String biz;
    public final Map<String, String> extendInfo;

    public H5PushRsp(String biz, Map<String, String> extendInfo) {
        this.biz = biz;
        this.extendInfo = extendInfo;
    }
}
