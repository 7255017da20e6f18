/*
 * Describes how ChatEmotionComponent is set up in live-room containers. The constructor records an
 * InitConfig for each base container config, all pointing at one shared view id. creatInstance
 * builds the fragment with an argument Bundle, and getConfigBundle supplies that Bundle, which
 * holds values only for social configs.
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
import com.yy.mobile.ui.basicchanneltemplate.container.config.SocialContainerConfig;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;

import java.util.HashMap;

public class ChatEmotionComponentWrapper extends AbstractComponentWrapper<ChatEmotionComponent> {

	public ChatEmotionComponentWrapper() {
		super(400);
		// Entries exist for the social, entertainment and general configs, which are the same
		// three config lists that hold this component in the factory. The first InitConfig
		// argument is 500 for entertainment and 300 for the other two.
		mConfigs = new HashMap<>();
	mConfigs.put(SocialBaseConfig.class,new InitConfig(300,R.id.basic_live_chat_emotion_component));
	mConfigs.put(EntertainmentBaseConfig.class,new InitConfig(500,R.id.basic_live_chat_emotion_component));
	mConfigs.put(GeneralBaseConfig.class,new InitConfig(300,R.id.basic_live_chat_emotion_component));	}


  @Override
  public final ChatEmotionComponent creatInstance(Bundle bundle) {
	  ChatEmotionComponent ret = new ChatEmotionComponent();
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
	  // This is an identity check, so only the exact SocialBaseConfig class matches; subclasses
	  // and all other configs get null.
	  if (config == SocialBaseConfig.class) {
		  return SocialContainerConfig.setupChatComponent();
	  }
	  return null;
  }

  public Bundle getConfigBundle(ContainerConfig config) {
	  Bundle argument = new Bundle();
	  Bundle staticArgument = null;
	  
  // Unlike the deprecated overload, instanceof also matches subclasses. The Object cast keeps the
  // check compiling whatever the declared types are. A non-social or null config yields an empty
  // Bundle, never null.
  if((Object) config instanceof SocialBaseConfig) {
	  staticArgument = SocialContainerConfig.setupChatComponent();
	  if (staticArgument != null) {
		  argument.putAll(staticArgument);
	  }
  }
	  return argument;
  }
}
