// Stand-in for the host app's image helpers: scaling a bitmap.
package com.yy.mobile.util;

import android.graphics.Bitmap;

public final class YYImageUtils {
    private YYImageUtils() {
    }

    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
