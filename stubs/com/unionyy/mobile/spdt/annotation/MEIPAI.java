// Stand-in for the Spdt flavour library: the MEIPAI app flavour.
package com.unionyy.mobile.spdt.annotation;

public class MEIPAI implements SpdtFlavor {
}
