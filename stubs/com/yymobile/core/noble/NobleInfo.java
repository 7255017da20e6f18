// Stand-in for the host app's noble identity of a user.
package com.yymobile.core.noble;

public class NobleInfo {
    public int level;
    public int actNobleType;
}
