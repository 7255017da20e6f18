// Stand-in for the host app's core error: the service's error code.
package com.yymobile.core;

public class CoreError {
    public enum Domain {
        User
    }

    public final int code;

    public CoreError(int code) {
        this.code = code;
    }

    public CoreError(Domain domain, int code) {
        this(code);
    }
}
