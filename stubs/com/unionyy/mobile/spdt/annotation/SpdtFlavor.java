// Stand-in for the Spdt flavour library: an app flavour (the build's expect/actual selector).
package com.unionyy.mobile.spdt.annotation;

public interface SpdtFlavor {
}
