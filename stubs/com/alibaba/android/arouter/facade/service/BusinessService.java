// Stand-in for ARouter: a routed service that a navigation to its path runs with the link.
package com.alibaba.android.arouter.facade.service;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public interface BusinessService {
    void init(Context context);

    void run(Uri uri, Context context, Bundle bundle);
}
