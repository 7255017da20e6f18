/*
 * Makes AudienceVideoViewFragment a template component. The constructor maps the general,
 * entertainment and MeiPai container configs each to an InitConfig that places it in
 * basic_live_video_component, with the same 500 it passes to super. creatInstance builds a new
 * fragment carrying the given bundle as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;

import java.util.HashMap;

public class AudienceVideoViewFragmentWrapper extends AbstractComponentWrapper<AudienceVideoViewFragment> {

	public AudienceVideoViewFragmentWrapper() {
		super(500);
		// The map is keyed by config class, so each config holds one placement, and putting a
		// class again replaces it.
		mConfigs = new HashMap<>();
	mConfigs.put(GeneralBaseConfig.class,new InitConfig(500,R.id.basic_live_video_component));
	mConfigs.put(EntertainmentBaseConfig.class,new InitConfig(500,R.id.basic_live_video_component));
	mConfigs.put(MeiPaiBaseConfig.class,new InitConfig(500,R.id.basic_live_video_component));	}


  @Override
  public final AudienceVideoViewFragment creatInstance(Bundle bundle) {
	  AudienceVideoViewFragment ret = new AudienceVideoViewFragment();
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
   * Every config gets a new, empty Bundle, so the fragment receives no per-container arguments.
   */
  public Bundle getConfigBundle(ContainerConfig config) {
	  Bundle argument = new Bundle();
	  return argument;
  }
}
