/*
 * Builds a ShareMiniProgramConfigData from config-center key/value data by reading the
 * shareWeChatMiniProgramSwitch entry as JSON and storing its switch field as an integer.
 */
package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareMiniProgramConfig$Parser implements DataParser<ShareMiniProgramConfigData> {
  @Override public ShareMiniProgramConfigData parse(Map<String, String> data) {
    Publess.gson();
    ShareMiniProgramConfigData model = new ShareMiniProgramConfigData();
    String json = data.get("shareWeChatMiniProgramSwitch");
    // If the key is absent, the model is returned with its field defaults untouched.
    if (json != null) {
      try {
        JSONObject jo = new JSONObject(json);
        String switchValue = jo.getString("switch");
        model.mSwitch = Integer.valueOf(switchValue);
      } catch (JSONException e) {
        Publess.logger().e(e);
      }
    }
    return model;
  }
}
