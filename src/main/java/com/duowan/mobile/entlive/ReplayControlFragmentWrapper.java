/*
 * Makes ReplayControlFragment a component of the replay container. It is placed in
 * replay_control_component with the same 400 passed to super. creatInstance builds a new fragment
 * per call with the given bundle as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.mobilelive.ReplayControlFragment;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainerConfig;

import java.util.HashMap;

public class ReplayControlFragmentWrapper extends AbstractComponentWrapper<ReplayControlFragment> {

	public ReplayControlFragmentWrapper() {
		super(400);
		mConfigs = new HashMap<>();
	// ReplayContainerConfig is the only key, so this fragment has no placement in the live
	// containers.
	mConfigs.put(ReplayContainerConfig.class,new InitConfig(400,R.id.replay_control_component));	}


  @Override
  public final ReplayControlFragment creatInstance(Bundle bundle) {
	  ReplayControlFragment ret = new ReplayControlFragment();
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
   * Returns a new, empty Bundle, so the fragment gets no arguments specific to the container.
   */
  public Bundle getConfigBundle(ContainerConfig config) {
	  Bundle argument = new Bundle();
	  return argument;
  }
}
