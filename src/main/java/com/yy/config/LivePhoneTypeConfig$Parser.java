/*
 * Turns a config map into a LivePhoneTypeData by reading the "LivePhoneTypeConfig" JSON entry and
 * passing its "phoneType" to the model as an integer.
 */
package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePhoneTypeConfig$Parser implements DataParser<LivePhoneTypeData> {
  @Override public LivePhoneTypeData parse(Map<String, String> data) {
    Publess.gson();
    LivePhoneTypeData model = new LivePhoneTypeData();
    String json = data.get("LivePhoneTypeConfig");
    if (json != null) {
      try {
        JSONObject jo = new JSONObject(json);
        String phoneType = jo.getString("phoneType");
        // A non-numeric phoneType such as "abc" throws NumberFormatException, which is logged
        // below.
        model.parse( Integer.valueOf(phoneType));
      } catch (JSONException | NumberFormatException e) {
        Publess.logger().e(e);
      }
    }
    // A model is returned even when the entry is absent or unparsable, so callers never get null.
    return model;
  }
}
