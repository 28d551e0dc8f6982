package com.vellator.dfe.models.metrics;

import java.util.HashMap;
import java.util.Map;

/**
 * Body of a user metrics POST: one event of one device, sent as json by the Retrofit converter.
 * Field names are the json keys.
 */
public class User_Metrics {

    private String device_id;
    private String user_id;
    // "android"
    private String platform;
    private String app_version;
    // name of the event, e.g. "app_open"
    private String event;
    // when the event happened, epoch milliseconds
    private long timestamp;
    // extra values of the event
    private Map<String, Object> properties;

    public User_Metrics() {
        this.device_id = "";
        this.user_id = "";
        this.platform = "android";
        this.app_version = "";
        this.event = "";
        this.timestamp = 0L;
        this.properties = new HashMap<>();
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }
}
