// Stand-in for the host app's login core: whether a uid is an anonymous (guest) user (the recorder answers).
package com.yymobile.core.auth;

public interface ILoginCore {
    boolean isAnonymousUser(long uid);
}
