// Stand-in for the host app's user service: a user's information.
package com.yymobile.core.user;

public class UserInfo {
    public long userId;
    public String nickName;
    public String reserve1;
    public String iconUrl;
    public String iconUrl_100_100;
    public String iconUrl_144_144;
    public String iconUrl_640_640;
    public int iconIndex;
    public String signature;
    public Gender gender;
    /** The country (156: China) and, in it, the province and city codes. */
    public int area;
    public int province;
    public int city;
}
