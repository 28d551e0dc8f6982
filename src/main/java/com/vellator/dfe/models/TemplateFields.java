/*
 * Wraps a parsed JSON object and reads fields by key through org.json's opt methods, so a missing
 * or mistyped key yields a default value instead of throwing.
 */
package com.vellator.dfe.models;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateFields {

    JSONObject mTemplateJson;

    public TemplateFields(JSONObject templateJson){
        this.mTemplateJson = templateJson;
    }

    public Object get(String key){
        return mTemplateJson.opt(key);
    }

    public JSONArray getJsonArray(String key) {
        return mTemplateJson.optJSONArray(key);
    }

    public int getInt(String key){
        return mTemplateJson.optInt(key);
    }

    public String getString(String key) {
        return mTemplateJson.optString(key);
    }

    public double getDouble(String key) {
        return mTemplateJson.optDouble(key);
    }

    /**
     * optLong gives 0 when the key is absent, and the result is boxed, so this Long is never null.
     */
    public Long getLong(String key) {
        return mTemplateJson.optLong(key);
    }

    public JSONObject getJsonObject(String key) {
        return mTemplateJson.optJSONObject(key);
    }

    public boolean getBoolean(String key) {
        return mTemplateJson.optBoolean(key);
    }
}
