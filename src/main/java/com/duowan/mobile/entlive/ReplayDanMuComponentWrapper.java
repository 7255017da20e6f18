/*
 * Creates ReplayDanMuComponent instances and attaches the caller's argument Bundle to each. No
 * container config class is put into the map, which stays empty. getConfigBundle gives null for a
 * config class and a new empty Bundle for a config object.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.mobilelive.danmumvp.ReplayDanMuComponent;

import java.util.HashMap;

public class ReplayDanMuComponentWrapper extends AbstractComponentWrapper<ReplayDanMuComponent> {

	public ReplayDanMuComponentWrapper() {
		super(400);
		mConfigs = new HashMap<>();	}


  @Override
  public final ReplayDanMuComponent creatInstance(Bundle bundle) {
	  ReplayDanMuComponent ret = new ReplayDanMuComponent();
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
	  // Returns null for any input.
	  return null;
  }

  public Bundle getConfigBundle(ContainerConfig config) {
	  Bundle argument = new Bundle();
	  return argument;
  }
}
