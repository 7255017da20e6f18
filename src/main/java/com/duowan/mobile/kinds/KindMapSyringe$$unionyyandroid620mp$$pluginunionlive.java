/*
 * Registers two A/B experiments with the kind framework. For each one it maps a config key string
 * to the experiment's base class, then maps that class to the wrapper that picks its variant,
 * writing only into the two maps the caller passes in.
 */
package com.duowan.mobile.kinds;

import com.duowan.mobile.main.kinds.Kind;
import com.duowan.mobile.main.kinds.KindMapSyringe;
import com.duowan.mobile.main.kinds.wrapper.KindWrapper;
import com.yy.abtest.TrueLoveButtonABTest;
import com.yy.abtest.guide.NewDeviceLoginGuideABTest;

import java.util.Map;

public final class KindMapSyringe$$unionyyandroid620mp$$pluginunionlive implements KindMapSyringe {

  public void injectFeatureInto(Map<String, Class<? extends Kind>> sFeatureMap,
      Map<Class<? extends Kind>, Class<? extends  KindWrapper>> sKindWrapperClassMap) {
    // Each key here is the same string that the matching wrapper passes to its super constructor.
    sFeatureMap.put("yy_android_truelove_button_experiment", TrueLoveButtonABTest.class);
    sKindWrapperClassMap.put(TrueLoveButtonABTest.class, TrueLoveButtonABTestWrapper.class);
    sFeatureMap.put("yy_android_710_denglu_button", NewDeviceLoginGuideABTest.class);
    sKindWrapperClassMap.put(NewDeviceLoginGuideABTest.class, NewDeviceLoginGuideABTestWrapper.class);
  }
}
