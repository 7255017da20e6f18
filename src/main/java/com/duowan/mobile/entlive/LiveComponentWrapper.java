/*
 * Makes LiveComponent a template component for the entertainment container only. Its InitConfig
 * places it in basic_live_live_component with the same 400 passed to super. creatInstance gives
 * each call a new component whose arguments are the given bundle.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.live.livetemplate.LiveComponent;

import java.util.HashMap;

public class LiveComponentWrapper extends AbstractComponentWrapper<LiveComponent> {

	public LiveComponentWrapper() {
		super(400);
		// There is a single entry, so other container configs find no placement here.
		mConfigs = new HashMap<>();
	mConfigs.put(EntertainmentBaseConfig.class,new InitConfig(400,R.id.basic_live_live_component));	}


  @Override
  public final LiveComponent creatInstance(Bundle bundle) {
	  LiveComponent ret = new LiveComponent();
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
	  // The class-based lookup always returns null.
	  return null;
  }

  /**
   * Returns a new, empty Bundle whatever the config.
   */
  public Bundle getConfigBundle(ContainerConfig config) {
	  Bundle argument = new Bundle();
	  return argument;
  }
}
