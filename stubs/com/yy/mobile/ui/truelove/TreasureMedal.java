// Stand-in for the host app's true-love medal helper: the viewer's own club info (none on this machine) and
// the scaling of a medal picture.
package com.yy.mobile.ui.truelove;

import android.graphics.Bitmap;

import com.yy.mobile.util.YYImageUtils;
import com.yymobile.core.truelove.TrueLoveInfo;

public final class TreasureMedal {
    private static final TreasureMedal INSTANCE = new TreasureMedal();

    public static TreasureMedal instance() {
        return INSTANCE;
    }

    public static TrueLoveInfo getTrueLoveInfo() {
        return null;
    }

    public Bitmap getResizedBitmap(Bitmap bitmap, int width, int height) {
        return YYImageUtils.resize(bitmap, width, height);
    }
}
