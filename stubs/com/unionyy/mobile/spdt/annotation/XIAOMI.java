// Stand-in for the Spdt flavour library: the XIAOMI app flavour.
package com.unionyy.mobile.spdt.annotation;

public class XIAOMI implements SpdtFlavor {
}
