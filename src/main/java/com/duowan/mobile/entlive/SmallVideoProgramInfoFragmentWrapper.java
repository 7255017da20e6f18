/*
 * Creates SmallVideoProgramInfoFragment instances with the caller's Bundle attached. The config
 * map stays empty, so no container config class has an InitConfig here. getConfigBundle returns
 * null for a config class and a new empty Bundle for a config object.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoFragment;

import java.util.HashMap;

public class SmallVideoProgramInfoFragmentWrapper extends AbstractComponentWrapper<SmallVideoProgramInfoFragment> {

	public SmallVideoProgramInfoFragmentWrapper() {
		super(400);
		mConfigs = new HashMap<>();	}


  @Override
  public final SmallVideoProgramInfoFragment creatInstance(Bundle bundle) {
	  SmallVideoProgramInfoFragment ret = new SmallVideoProgramInfoFragment();
	  // Set before return, so the instance carries the Bundle as soon as it is handed out.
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
	  // Null for any input.
	  return null;
  }

  public Bundle getConfigBundle(ContainerConfig config) {
	  Bundle argument = new Bundle();
	  return argument;
  }
}
