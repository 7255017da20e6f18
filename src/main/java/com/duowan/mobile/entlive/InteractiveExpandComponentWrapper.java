/*
 * Describes how InteractiveExpandComponent is set up in social, entertainment and general
 * containers. The constructor records one InitConfig per base config, and creatInstance builds the
 * fragment with an argument Bundle. getConfigBundle fills that Bundle from static setup methods of
 * SocialContainerConfig or EntertainmentContainerConfig. General configs get no extra arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.container.config.EntertainmentContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.SocialContainerConfig;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;

import java.util.HashMap;

public class InteractiveExpandComponentWrapper extends AbstractComponentWrapper<InteractiveExpandComponent> {

	public InteractiveExpandComponentWrapper() {
		super(400);
		mConfigs = new HashMap<>();
	// All three configs use the same view id and the same first InitConfig argument. These are the
	// three factory lists that include this component.
	mConfigs.put(SocialBaseConfig.class,new InitConfig(400,R.id.basic_live_seft_defind_component));
	mConfigs.put(EntertainmentBaseConfig.class,new InitConfig(400,R.id.basic_live_seft_defind_component));
	mConfigs.put(GeneralBaseConfig.class,new InitConfig(400,R.id.basic_live_seft_defind_component));	}


  @Override
  public final InteractiveExpandComponent creatInstance(Bundle bundle) {
	  InteractiveExpandComponent ret = new InteractiveExpandComponent();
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
	  // These are exact-class checks. Social and entertainment each get their own static setup
	  // Bundle, and any other class, including a subclass, gets null.
	  if (config == SocialBaseConfig.class) {
		  return SocialContainerConfig.setupInteractiveExpand();
	  } else if (config == EntertainmentBaseConfig.class) {
		  return EntertainmentContainerConfig.setupInteractiveExpand();
	  }
	  return null;
  }

  public Bundle getConfigBundle(ContainerConfig config) {
	  Bundle argument = new Bundle();
	  Bundle staticArgument = null;
	  
  // The two checks are independent, so a config matching both would merge both Bundles, with
  // putAll letting the entertainment values overwrite shared keys. When neither matches, the
  // result is an empty Bundle, not null.
  if((Object) config instanceof SocialBaseConfig) {
	  staticArgument = SocialContainerConfig.setupInteractiveExpand();
	  if (staticArgument != null) {
		  argument.putAll(staticArgument);
	  }
  }
  if((Object) config instanceof EntertainmentBaseConfig) {
	  staticArgument = EntertainmentContainerConfig.setupInteractiveExpand();
	  if (staticArgument != null) {
		  argument.putAll(staticArgument);
	  }
  }
	  return argument;
  }
}
