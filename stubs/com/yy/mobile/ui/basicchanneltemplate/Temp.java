// Stand-in for the host's live-template framework: the business id of the scene the room shows.
package com.yy.mobile.ui.basicchanneltemplate;

public final class Temp {
    private static String sCurrentBussinessId;

    private Temp() {
    }

    public static void setCurrentBussinessId(String id) {
        sCurrentBussinessId = id;
    }
}
