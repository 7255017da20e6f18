// Stand-in for the Spdt flavour library: the generated factory of an expected type's implementation.
package com.unionyy.mobile.spdt;

public interface SpdtExpectToActualFactory<T> {
    T create();
}
