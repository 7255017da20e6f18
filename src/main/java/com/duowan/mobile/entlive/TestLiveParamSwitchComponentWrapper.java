/*
 * Makes TestLiveParamSwitchComponent a component of the two MeiPai containers. Both map to an
 * InitConfig in basic_live_test_param_component with the same 400 passed to super. creatInstance
 * makes a new component per call and sets the given bundle as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiMultiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent;

import java.util.HashMap;

public class TestLiveParamSwitchComponentWrapper extends AbstractComponentWrapper<TestLiveParamSwitchComponent> {

	public TestLiveParamSwitchComponentWrapper() {
		super(400);
		// There is one entry per MeiPai config class, single and multi. Any other container config
		// has no entry and so no placement.
		mConfigs = new HashMap<>();
	mConfigs.put(MeiPaiMultiBaseConfig.class,new InitConfig(400,R.id.basic_live_test_param_component));
	mConfigs.put(MeiPaiBaseConfig.class,new InitConfig(400,R.id.basic_live_test_param_component));	}


  @Override
  public final TestLiveParamSwitchComponent creatInstance(Bundle bundle) {
	  // No instance is reused; each call constructs one.
	  TestLiveParamSwitchComponent ret = new TestLiveParamSwitchComponent();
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

  public Bundle getConfigBundle(ContainerConfig config) {
	  // A new, empty Bundle on every call, whichever of the two configs is passed.
	  Bundle argument = new Bundle();
	  return argument;
  }
}
