/*
 * Wraps the new-device login guide experiment as a string-valued kind, binding each configured
 * string value to a variant class and an index.
 */
package com.duowan.mobile.kinds;

import com.duowan.mobile.main.kinds.KindStorage;
import com.duowan.mobile.main.kinds.wrapper.StringKindWrapper;
import com.yy.abtest.guide.NewDeviceLoginGuideABTest;
import com.yy.abtest.guide.NewDeviceLoginGuideABTest1;
import com.yy.abtest.guide.NewDeviceLoginGuideABTestDefault;

public final class NewDeviceLoginGuideABTestWrapper extends StringKindWrapper<NewDeviceLoginGuideABTest> {
  public NewDeviceLoginGuideABTestWrapper(KindStorage storage, Class TestClz) {
    // The key matches the syringe entry, the default string "2" is the value initializeIndex binds
    // to NewDeviceLoginGuideABTestDefault, and 2 equals the number of mapped values.
    super(storage, "yy_android_710_denglu_button", "2", TestClz, 2, "新安装设备登录引导实验", "unionyyandroid620mp");
  }

  protected void initializeIndex() {
    mapIndex("1", 0, NewDeviceLoginGuideABTest1.class);
    mapIndex("2", 1, NewDeviceLoginGuideABTestDefault.class);
  }
}
