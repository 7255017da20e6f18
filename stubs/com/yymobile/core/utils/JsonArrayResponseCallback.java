// Stand-in for the host app's HTTP helpers: the answer {"code":0,"data":[...]} read as a list of T; another code
// or a failed request is a failure.
package com.yymobile.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public abstract class JsonArrayResponseCallback<T> {
    private final Class<T> type;

    public JsonArrayResponseCallback(Class<T> type) {
        this.type = type;
    }

    public abstract void onSuccess(List<T> list);

    public abstract void onResultFailure(int code, String message);

    void onResponse(String body) {
        JsonObject answer;
        try {
            answer = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            onResultFailure(-1, "bad answer: " + e.getMessage());
            return;
        }
        int code = answer.has("code") ? answer.get("code").getAsInt() : -1;
        if (code != 0 || !answer.has("data") || !answer.get("data").isJsonArray()) {
            onResultFailure(code, answer.has("message") ? answer.get("message").getAsString() : "code " + code);
            return;
        }
        List<T> list = new ArrayList<>();
        Gson gson = new Gson();
        for (JsonElement e : answer.getAsJsonArray("data")) {
            list.add(gson.fromJson(e, type));
        }
        onSuccess(list);
    }
}
