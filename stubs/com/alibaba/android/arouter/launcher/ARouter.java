// Stand-in for the ARouter library: the app's router. The pages it opens are the host app's; each navigation
// is kept in the order it was asked for.
package com.alibaba.android.arouter.launcher;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;

import java.util.ArrayList;
import java.util.List;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    /** The links navigated to, oldest first. */
    public final List<Uri> navigated = new ArrayList<>();

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(Uri uri) {
        return new Postcard(uri);
    }
}
