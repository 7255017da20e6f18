// Stand-in for the host app's ent-service client: the states of the service's connection.
package com.yymobile.core.ent;

public interface IEntClient {
    enum SvcConnectState {
        STATE_READY
    }
}
