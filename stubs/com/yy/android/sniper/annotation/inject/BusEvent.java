// Stand-in for the sniper event library's handler annotation (the handlers are wired by the X$$EventBinder classes).
package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BusEvent {
    String busName() default "";

    int busType() default 0;

    boolean sync() default false;

    int scheduler() default 0;
}
