/*
 * Builds a WallThumpTypeData by reading the useBidong entry as JSON and passing its useBidongV1
 * field, as an integer, to model.parse.
 */
package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class useBidong$Parser implements DataParser<WallThumpTypeData> {
  @Override public WallThumpTypeData parse(Map<String, String> data) {
    Publess.gson();
    WallThumpTypeData model = new WallThumpTypeData();
    String json = data.get("useBidong");
    // If the key is missing, parse is skipped and the default model is returned.
    if (json != null) {
      try {
        JSONObject jo = new JSONObject(json);
        String useBidongV1 = jo.getString("useBidongV1");
        model.parse(Integer.valueOf(useBidongV1));
      } catch (JSONException e) {
        Publess.logger().e(e);
      }
    }
    return model;
  }
}
