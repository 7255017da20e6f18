// Stand-in for the host app's personal info card API (the plug-in registers its implementation).
package com.yy.mobile.liveapi.user;

import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;

public interface PersonalInfoCardShowApi {
    /** Shows the card that the builder describes. */
    void show(PersonalInfoCardBuilder builder);
}
