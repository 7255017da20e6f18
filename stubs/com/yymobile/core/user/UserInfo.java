// Stand-in for the host app's user service: a user's information.
package com.yymobile.core.user;

public class UserInfo {
    public long userId;
    public String nickName;
    public String reserve1;
    public String iconUrl;
    public String iconUrl_100_100;
    public String iconUrl_144_144;
    public int iconIndex;
}
