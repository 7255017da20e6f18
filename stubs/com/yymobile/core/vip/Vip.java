// Stand-in for the host app's VIP service: a user's VIP level.
package com.yymobile.core.vip;

public class Vip {
    public int vipLevel;
}
