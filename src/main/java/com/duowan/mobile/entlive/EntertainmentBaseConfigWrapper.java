/*
 * Wraps PrivateChatComponent for a template container: the constructor registers one init entry
 * keyed by EntertainmentBaseConfig, and creatInstance returns a new component with the passed
 * Bundle set as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;

import java.util.HashMap;

public class EntertainmentBaseConfigWrapper extends AbstractComponentWrapper<PrivateChatComponent> {

	public EntertainmentBaseConfigWrapper() {
		super(500);
		mConfigs = new HashMap<>();
	mConfigs.put(EntertainmentBaseConfig.class,new InitConfig(500,1));	}


  @Override
  public final PrivateChatComponent creatInstance(Bundle bundle) {
	  PrivateChatComponent ret = new PrivateChatComponent();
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
	  // Returns null for any class passed in, so callers must check the result before using it.
	  return null;
  }

  public Bundle getConfigBundle(ContainerConfig config) {
	  // Each call yields a fresh empty Bundle; the config argument is not read.
	  Bundle argument = new Bundle();
	  return argument;
  }
}
