// Stand-in for the host app's common server reply: a code (0 is success) and its data.
package com.yymobile.core.live.basedata;

public class BaseNetData<T> {
    public int code;
    public T data;
}
