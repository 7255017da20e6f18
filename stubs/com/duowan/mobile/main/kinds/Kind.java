// Stand-in for the host's AB-test library (Kinds): the type of an experiment and of its variants.
package com.duowan.mobile.main.kinds;

public interface Kind {
}
