// Stand-in for the host app's authenticated-singer (V) service (the recorder answers).
package com.yymobile.core.authv;

public interface IAuthVCore {
    void querySingerAuthVInfo(long uid, Object extend);
}
