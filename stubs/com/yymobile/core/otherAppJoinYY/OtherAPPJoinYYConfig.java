// Stand-in for the host app's record of another app that sent the user into a channel.
package com.yymobile.core.otherAppJoinYY;

public final class OtherAPPJoinYYConfig {
    private static final OtherAPPJoinYYConfig INSTANCE = new OtherAPPJoinYYConfig();
    public String flag;
    public String keyUidMark;
    public String keyGameForm;
    public String token;

    public static OtherAPPJoinYYConfig getInstance() {
        return INSTANCE;
    }
}
