// Stand-in for the host app's personal-info-card builder: a shown card is recorded and handed to the registered
// PersonalInfoCardShowApi, which shows it.
package com.yy.mobile.liveapi.user.personalinfocard;

import android.support.v4.app.FragmentManager;

import com.yy.mobile.liveapi.user.PersonalInfoCardShowApi;
import com.yy.mobile.ylink.bridge.CoreApiManager;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoCardBuilder {
    /** The cards that were shown, oldest first. */
    public static final List<PersonalInfoCardBuilder> SHOWN = new ArrayList<>();
    public final long uid;
    public boolean isSignAnchor;
    public boolean hasDimBehind;
    public boolean showContribution;
    public boolean hasNoble;
    public boolean showTrasureLove;
    public FragmentManager fragmentManager;

    public PersonalInfoCardBuilder(long uid) {
        this.uid = uid;
    }

    public PersonalInfoCardBuilder setIsSignAnchor(boolean value) {
        isSignAnchor = value;
        return this;
    }

    public PersonalInfoCardBuilder setHasDimBehind(boolean value) {
        hasDimBehind = value;
        return this;
    }

    public PersonalInfoCardBuilder setShowContribution(boolean value) {
        showContribution = value;
        return this;
    }

    public PersonalInfoCardBuilder setHasNoble(boolean value) {
        hasNoble = value;
        return this;
    }

    public PersonalInfoCardBuilder setShowTrasureLove(boolean value) {
        showTrasureLove = value;
        return this;
    }

    public PersonalInfoCardBuilder withFragmentManager(FragmentManager fm) {
        fragmentManager = fm;
        return this;
    }

    public void show() {
        SHOWN.add(this);
        CoreApiManager.getInstance().getApi(PersonalInfoCardShowApi.class).show(this);
    }
}
