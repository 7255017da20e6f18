/*
 * Builds a CloseLoopTypeData by reading the web_send_gift entry as JSON and passing its
 * sendGiftClosedLoop field, as an integer, to model.pase.
 */
package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class web_send_gift$Parser implements DataParser<CloseLoopTypeData> {
  @Override public CloseLoopTypeData parse(Map<String, String> data) {
    Publess.gson();
    CloseLoopTypeData model = new CloseLoopTypeData();
    String json = data.get("web_send_gift");
    // If the key is missing, pase is skipped and the default model is returned.
    if (json != null) {
      try {
        JSONObject jo = new JSONObject(json);
        String sendGiftClosedLoop = jo.getString("sendGiftClosedLoop");
        model.pase(Integer.valueOf(sendGiftClosedLoop));
      } catch (JSONException e) {
        Publess.logger().e(e);
      }
    }
    return model;
  }
}
