// Stand-in for the host app's true-love button experiment variant.
package com.yy.abtest;

public class TrueLoveButtonABTestDefault extends TrueLoveButtonABTest {
}
