// Stand-in for the host's live-template framework: the business ("entertainment", "social", ...) of the template
// that the room runs, set by the template framework.
package com.yy.mobile.ui.basicchanneltemplate;

public final class Temp {
    public static String currentBussinessId;

    private Temp() {
    }

    public static void setCurrentBussinessId(String id) {
        currentBussinessId = id;
    }

    public static String getCurrentBussinessId() {
        return currentBussinessId;
    }
}
