// Stand-in for the host app's noble info of the user (new noble system).
package com.yymobile.core.noble.bean;

public class NobleInfoBean {
    public int type;
    public int level;
}
