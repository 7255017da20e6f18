// Stand-in for the Spdt flavour library's @SpdtSkin marker.
package com.unionyy.mobile.spdt.annotation;

public @interface SpdtSkin {
}
