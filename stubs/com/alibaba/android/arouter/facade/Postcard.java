// Stand-in for the ARouter library: a navigation request to one link. A link whose path a plug-in's route map holds
// makes that class; a routed service is run with the link.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.service.BusinessService;
import com.alibaba.android.arouter.launcher.ARouter;

public class Postcard {
    private final Uri uri;

    public Postcard(Uri uri) {
        this.uri = uri;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        ARouter.getInstance().navigated.add(uri);
        Class<?> target = ARouter.getInstance().route(uri.getPath());
        if (target == null) {
            return null;
        }
        try {
            Object routed = target.getDeclaredConstructor().newInstance();
            if (routed instanceof BusinessService) {
                ((BusinessService) routed).init(context);
                ((BusinessService) routed).run(uri, context, null);
            }
            return routed;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
