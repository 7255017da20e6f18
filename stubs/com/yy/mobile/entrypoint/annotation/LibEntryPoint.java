// Stand-in for the host's annotation on a plug-in's entry point.
package com.yy.mobile.entrypoint.annotation;

public @interface LibEntryPoint {
    int priority() default 0;
}
