// Stand-in for the Spdt flavour library's @SpdtKeep marker.
package com.unionyy.mobile.spdt.annotation;

public @interface SpdtKeep {
}
