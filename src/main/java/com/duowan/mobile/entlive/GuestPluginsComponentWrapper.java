/*
 * Describes how GuestPluginsComponent is set up. Only entertainment containers get an InitConfig,
 * which places it at the play-center plugin view id. creatInstance attaches the given Bundle as
 * the fragment's arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.plugins.components.GuestPluginsComponent;

import java.util.HashMap;

public class GuestPluginsComponentWrapper extends AbstractComponentWrapper<GuestPluginsComponent> {

	public GuestPluginsComponentWrapper() {
		super(400);
		mConfigs = new HashMap<>();
	mConfigs.put(EntertainmentBaseConfig.class,new InitConfig(400,R.id.basic_play_center_plugin));	}


  @Override
  public final GuestPluginsComponent creatInstance(Bundle bundle) {
	  GuestPluginsComponent ret = new GuestPluginsComponent();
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
	  // Neither overload adds arguments. This one returns null for every config, while the other
	  // returns a new empty Bundle, so callers of the newer form never see null.
	  return null;
  }

  public Bundle getConfigBundle(ContainerConfig config) {
	  Bundle argument = new Bundle();
	  return argument;
  }
}
