/*
 * Builds an IsShowDiamondTypeData by reading the isShowDiamond entry as JSON and passing its
 * isOpen field, as an integer, to model.parser.
 */
package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class isShowDiamond$Parser implements DataParser<IsShowDiamondTypeData> {
  @Override public IsShowDiamondTypeData parse(Map<String, String> data) {
    Publess.gson();
    IsShowDiamondTypeData model = new IsShowDiamondTypeData();
    String json = data.get("isShowDiamond");
    // If the key is missing, parser is never called and the default model is returned.
    if (json != null) {
      try {
        JSONObject jo = new JSONObject(json);
        String isOpen = jo.getString("isOpen");
        model.parser(Integer.valueOf(isOpen));
      } catch (JSONException e) {
        Publess.logger().e(e);
      }
    }
    return model;
  }
}
