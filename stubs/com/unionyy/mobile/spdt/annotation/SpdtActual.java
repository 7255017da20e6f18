// Stand-in for the Spdt flavour library: marks the implementation of an expected type for the given flavours
// (all flavours when none is given); the generated X$$SpdtFactory picks it.
package com.unionyy.mobile.spdt.annotation;

public @interface SpdtActual {
    Class<? extends SpdtFlavor>[] value() default {};

    Class<? extends SpdtFlavor>[] values() default {};
}
