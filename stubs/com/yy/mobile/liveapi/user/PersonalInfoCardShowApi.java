// Stand-in for the host app's personal info card API (the plug-in registers its implementation).
package com.yy.mobile.liveapi.user;

public interface PersonalInfoCardShowApi {
}
