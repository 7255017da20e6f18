/*
 * Wraps the true-love button experiment as a string-valued kind whose three string values each
 * select a variant class.
 */
package com.duowan.mobile.kinds;

import com.duowan.mobile.main.kinds.KindStorage;
import com.duowan.mobile.main.kinds.wrapper.StringKindWrapper;
import com.yy.abtest.TrueLoveButtonABTest;
import com.yy.abtest.TrueLoveButtonABTest1;
import com.yy.abtest.TrueLoveButtonABTest2;
import com.yy.abtest.TrueLoveButtonABTestDefault;

public final class TrueLoveButtonABTestWrapper extends StringKindWrapper<TrueLoveButtonABTest> {
  public TrueLoveButtonABTestWrapper(KindStorage storage, Class TestClz) {
    // The key matches the syringe entry, the default "default" is bound below to
    // TrueLoveButtonABTestDefault, and 3 equals the number of mapIndex calls.
    super(storage, "yy_android_truelove_button_experiment", "default", TestClz, 3, "珍爱团按钮样式实验", "unionyyandroid620mp");
  }

  /**
   * Indices run from 0 to 2 in call order, one for each value.
   */
  protected void initializeIndex() {
    mapIndex("1", 0, TrueLoveButtonABTest1.class);
    mapIndex("2", 1, TrueLoveButtonABTest2.class);
    mapIndex("default", 2, TrueLoveButtonABTestDefault.class);
  }
}
