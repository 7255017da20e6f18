/*
 * Creates MobileLiveReplayChatComponent instances with the caller's argument Bundle attached. No
 * container config class is put into the map, so it stays empty. getConfigBundle gives null for a
 * config class and a new empty Bundle for a config object.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayChatComponent;

import java.util.HashMap;

public class MobileLiveReplayChatComponentWrapper extends AbstractComponentWrapper<MobileLiveReplayChatComponent> {

	public MobileLiveReplayChatComponentWrapper() {
		super(400);
		mConfigs = new HashMap<>();	}


  @Override
  public final MobileLiveReplayChatComponent creatInstance(Bundle bundle) {
	  MobileLiveReplayChatComponent ret = new MobileLiveReplayChatComponent();
	  // Attached before return, so the component holds the Bundle from the start.
	  ret.setArguments(bundle);
	  return ret;
  }

  /**
   * 获取该容器配置内.组件的参数Bundle
   *
   * @param config
   */
  @Deprecated
  public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
	  // Null for every input.
	  return null;
  }

  public Bundle getConfigBundle(ContainerConfig config) {
	  Bundle argument = new Bundle();
	  return argument;
  }
}
