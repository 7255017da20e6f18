// Stand-in for the host app's ent user profile.
package com.yymobile.core.profile;

public class EntUserInfo {
    public long uid;
    public int userType;
    public int isLiving;
    public long topId;
    public long subId;
}
