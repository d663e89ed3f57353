package com.dh.framework.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class DHJsonUtils {
    /** The parsed object, or null when the text is empty or not a JSON object. */
    public static JSONObject fromJson(String json) {
        if (DHTextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
