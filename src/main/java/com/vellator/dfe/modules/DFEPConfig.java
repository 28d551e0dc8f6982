/*
 * Holds the SDK's connection settings: a host, sport and environment keys, the query device and
 * version, and a PubNub subscribe key and origin. The String constructor reads them from a JSON
 * text, falling back to fixed defaults for absent keys, and the setters let callers override them
 * afterwards. getHostURL joins a scheme to the host, picking the secure scheme while is_ssl is
 * set, and nothing in this class ever clears it.
 */
package com.vellator.dfe.modules;

import org.json.JSONObject;

public class DFEPConfig {

    private String host = "";
    private String sport_key = "";
    private String env_key = "";
    private String query_device = "";
    private String query_version = "";
    private boolean is_ssl = true;
    private String schema_secure = "https://";
    private String schema = "http://";
    private String pubnub_subscribe_key = "";
    private String pubnub_origin = "";

    public DFEPConfig() {
        super();
    }

    /**
     * If data is not valid JSON, the exception is only logged and every field keeps its
     * initializer value.
     */
    public DFEPConfig(String data) {
        super();
        try {
            JSONObject value = new JSONObject(data);
            is_ssl = true;
            // optString returns "" for an absent key, not null, so only the has() test picks the
            // fallback: a present but empty key gives "", while an absent env_key becomes dev.
            host = (value.has("api_url") && value.optString("api_url") != null) ? value.optString("api_url") : "dev-api.example";
            sport_key = (value.has("sport_key") && value.optString("sport_key") != null) ? value.optString("sport_key") : "";
            env_key = (value.has("env_key") && value.optString("env_key") != null) ? value.optString("env_key") : "dev";
            query_device = (value.has("query_device") && value.optString("query_device") != null) ? value.optString("query_device") : "android";
            query_version = (value.has("query_version") && value.optString("query_version") != null) ? value.optString("query_version") : "3.1.0";
            pubnub_subscribe_key = (value.has("pubnub_subscribe_key") && value.optString("pubnub_subscribe_key") != null) ? value.optString("pubnub_subscribe_key") : "";
            // No fallback here; an absent key leaves pubnub_origin as the empty string that
            // optString returns.
            pubnub_origin = value.optString("pubnub_origin");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getHostURL() {
        if (is_ssl) {
            return schema_secure + host;
        }
        return schema + host;
    }

    public void setHost(String host) {
        // A null host is ignored, so getHostURL never appends the text null.
        if (host != null) {
            this.host = host;
        }
    }

    public String getSportKey() {
        return sport_key;
    }

    public void setSportKey(String sport_key) {
        this.sport_key = sport_key;
    }

    public String getEnvKey() {
        return env_key;
    }

    public void setEnvKey(String env_key) {
        this.env_key = env_key;
    }

    public String getQueryDevice() {
        return query_device;
    }

    public void setQueryDevice(String query_device) {
        this.query_device = query_device;
    }

    public String getQueryVersion() {
        return query_version;
    }

    public void setQueryVersion(String query_version) {
        this.query_version = query_version;
    }

    public String getPubnub_subscribe_key() {
        return pubnub_subscribe_key;
    }

    public void setPubnub_subscribe_key(String pubnub_subscribe_key) {
        this.pubnub_subscribe_key = pubnub_subscribe_key;
    }

    /**
     * Whether the host, and the PubNub origin, are reached over HTTPS.
     */
    public boolean isSsl() {
        return is_ssl;
    }

    /**
     * Host (and port) of the PubNub service, reached as is_ssl says; empty for PubNub's own origin.
     */
    public String getPubnub_origin() {
        return pubnub_origin;
    }

    public void setPubnub_origin(String pubnub_origin) {
        this.pubnub_origin = pubnub_origin;
    }
}
