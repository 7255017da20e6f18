// Stand-in for the host app's event: the host asks the live component of an activity to add the module of a component name.
package com.duowan.mobile.entlive.events;

public class ILiveComponentClient_onAddComponent_EventArgs {
    private final int mContext;
    private final String mComponentName;

    public ILiveComponentClient_onAddComponent_EventArgs(int context, String componentName) {
        mContext = context;
        mComponentName = componentName;
    }

    public int getContext() {
        return mContext;
    }

    public String getComponentName() {
        return mComponentName;
    }
}
