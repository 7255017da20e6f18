// Stand-in for the host app's medal service: the medals that a user shows.
package com.yymobile.core.cavalier;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;

public class UserMedalInfo {
    public long uid;
    public List<Uint32> medalIdList;
}
