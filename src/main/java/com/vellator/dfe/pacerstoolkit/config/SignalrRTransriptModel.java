package com.vellator.dfe.pacerstoolkit.config;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Settings of the realtime transcript's SignalR hub, from the DFE config. A missing text reads as
 * empty and a missing list as empty, so the transcript screen reports the config as incomplete.
 */
public class SignalrRTransriptModel {

    private final String signalr_url;
    private final String connection_method_name;
    private final String invoke_method_name;
    private final JSONArray invoke_method_args;
    private final JSONObject headers;
    private final JSONArray locale;

    /**
     * Reads {"signalr_url", "connection_method_name", "invoke_method_name", "invoke_method_args":
     * [...], "headers": {name: value}, "locale": [{"key", "value"}]}; a null object reads as empty.
     */
    public SignalrRTransriptModel(JSONObject transcript) {
        JSONObject source = transcript == null ? new JSONObject() : transcript;
        signalr_url = source.optString("signalr_url");
        connection_method_name = source.optString("connection_method_name");
        invoke_method_name = source.optString("invoke_method_name");
        invoke_method_args = orEmpty(source.optJSONArray("invoke_method_args"));
        headers = source.optJSONObject("headers") == null ? new JSONObject() : source.optJSONObject("headers");
        locale = orEmpty(source.optJSONArray("locale"));
    }

    private static JSONArray orEmpty(JSONArray array) {
        return array == null ? new JSONArray() : array;
    }

    public String getSignalr_url() {
        return signalr_url;
    }

    /**
     * The hub method whose messages are the transcript lines.
     */
    public String getConnection_method_name() {
        return connection_method_name;
    }

    /**
     * The hub method invoked once connected, with invoke_method_args.
     */
    public String getInvoke_method_name() {
        return invoke_method_name;
    }

    public JSONArray getInvoke_method_args() {
        return invoke_method_args;
    }

    public JSONObject getHeaders() {
        return headers;
    }

    /**
     * The transcript languages; the first is the default.
     */
    public JSONArray getLocale() {
        return locale;
    }
}
