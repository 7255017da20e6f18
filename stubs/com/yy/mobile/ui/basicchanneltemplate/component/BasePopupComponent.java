// Stand-in for the host's live-template framework: a popup component is a support DialogFragment whose bus
// handlers are bound while it exists (onEventBind in onCreate, onEventUnBind in onDestroy).
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.ui.utils.ActivityCheckerUtils;

public class BasePopupComponent extends DialogFragment implements PopupComponent, EventCompat {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onEventBind();
    }

    @Override
    public void onDestroy() {
        onEventUnBind();
        super.onDestroy();
    }

    public boolean checkActivityValid() {
        return ActivityCheckerUtils.isActivityValid(getActivity());
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

    /** The newer support library's requireView: the popup's view, which must exist. */
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        }
        return view;
    }
}
