// Stand-in for the Spdt flavour library: the LAOTIE app flavour.
package com.unionyy.mobile.spdt.annotation;

public class LAOTIE implements SpdtFlavor {
}
