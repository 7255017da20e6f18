// Stand-in for the host app's program-info API: opening a user's profile page is only asked, so the recorder answers.
package com.yy.mobile.ylink.bridge.coreapi;

import android.content.Context;

public interface ProgramInfoApi {
    void showProfileActivity(Context context, long uid, int userType, boolean fromLive);
}
