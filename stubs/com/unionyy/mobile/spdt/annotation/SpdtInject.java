// Stand-in for the Spdt flavour library's @SpdtInject marker.
package com.unionyy.mobile.spdt.annotation;

public @interface SpdtInject {
}
