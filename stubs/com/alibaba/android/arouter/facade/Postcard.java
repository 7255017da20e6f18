// Stand-in for the ARouter library: a navigation request to one link.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

public class Postcard {
    private final Uri uri;

    public Postcard(Uri uri) {
        this.uri = uri;
    }

    public Object navigation(Context context) {
        ARouter.getInstance().navigated.add(uri);
        return null;
    }
}
