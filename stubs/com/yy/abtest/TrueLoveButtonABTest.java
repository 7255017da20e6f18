// Stand-in for the host app's true-love button experiment.
package com.yy.abtest;

import com.duowan.mobile.main.kinds.Kind;

public abstract class TrueLoveButtonABTest implements Kind {
}
