// Stand-in for ARouter: the path under which a class is routed.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Route {
    /**
     * Only path is declared here. ARouter's Route also offers group, name, extras and priority.
     */
    String path();
}
