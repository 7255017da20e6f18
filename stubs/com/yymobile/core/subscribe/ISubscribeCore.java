// Stand-in for the host app's subscribe (follow) service: a query is only sent, so the recorder answers.
package com.yymobile.core.subscribe;

public interface ISubscribeCore {
    void querySubscribe(long anchorUid);
}
