// Stand-in for the Spdt flavour library: a property whose value is the flavour's implementation of T.
package com.unionyy.mobile.spdt

inline fun <reified T : Any> SpdtProxy(): Lazy<T> = lazy { Spdt.create(T::class.java) }
