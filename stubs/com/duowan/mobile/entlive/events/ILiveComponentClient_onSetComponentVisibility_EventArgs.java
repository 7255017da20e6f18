// Stand-in for the host app's event: the host sets the visibility (0 visible, 1 invisible, 2 gone) of a component of an activity's live component.
package com.duowan.mobile.entlive.events;

public class ILiveComponentClient_onSetComponentVisibility_EventArgs {
    private final int mContext;
    private final String mComponentName;
    private final int mComponentVisibility;

    public ILiveComponentClient_onSetComponentVisibility_EventArgs(int context, String componentName, int componentVisibility) {
        mContext = context;
        mComponentName = componentName;
        mComponentVisibility = componentVisibility;
    }

    public int getContext() {
        return mContext;
    }

    public String getComponentName() {
        return mComponentName;
    }

    public int getComponentVisibility() {
        return mComponentVisibility;
    }
}
