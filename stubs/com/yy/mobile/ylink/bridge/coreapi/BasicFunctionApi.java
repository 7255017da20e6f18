// Stand-in for the host app's basic-function API (only called: the recorder answers).
package com.yy.mobile.ylink.bridge.coreapi;

public interface BasicFunctionApi {
    void setIsInLiveComponentDataHolder(boolean isIn);
}
