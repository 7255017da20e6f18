// Stand-in for the host's necklace: a tip bubble under a bead's anchor view for a while; a tap on it goes to the bead.
package com.yy.mobile.liveapi.necklace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BeadTips {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PopupWindow popup;
    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public BeadTips(Bead bead, Context context) {
        this.context = context;
    }

    public abstract View getAnchorView();

    public abstract void onTipsClick();

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void show(long durationMs) {
        View bubble = new View(context);
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTipsClick();
            }
        });
        popup = new PopupWindow(bubble, 120, 60);
        popup.showAsDropDown(getAnchorView());
        handler.postDelayed(dismiss, durationMs);
    }

    public void dismiss() {
        handler.removeCallbacks(dismiss);
        if (popup != null) {
            popup.dismiss();
        }
    }
}
