/*
 * Mutable holder describing one outgoing call: request type and result callback fixed at
 * construction, plus parameters, headers, a JSON body or user metrics, the target controller and
 * host and path. Only the parameter map is created up front, so getHeaders, getJsonBody, getUrl
 * and the other getters return null until their setters run.
 */
package com.vellator.dfe.modules.network;

import com.vellator.dfe.models.metrics.User_Metrics;
import com.vellator.dfe.modules.api.CallController;
import com.vellator.dfe.modules.callbacks.DFEResultCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class NetworkRequest {
    private NetworkRequestType mRequestType;
    private DFEResultCallback mResultCallback;
    private HashMap<String, Object> mParameters;
    private JSONObject mJsonObject;
    private User_Metrics user_metrics;
    private CallController cantroller;
    private String mHost, mUrl;
    private HashMap<String, Object> mHeaders;

    /**
     * Works without setup because the constructor creates the map; a repeated key replaces the
     * earlier value.
     */
    public void addParameter(String key, Object value) {
        mParameters.put(key, value);
    }


    public void setJSONBody(JSONObject jsonObject) {
        mJsonObject = jsonObject;
    }

    public User_Metrics getUser_metrics() {
        return user_metrics;
    }

    public void setUser_metrics(User_Metrics metrics) {
        user_metrics = metrics;
    }

    /**
     * Returns the stored map itself, so changes made by the caller show up in this request.
     */
    public HashMap<String, Object> getParameters() {
        return mParameters;
    }

    public JSONObject getJsonBody() {
        return mJsonObject;
    }

    public NetworkRequest(NetworkRequestType requestType, DFEResultCallback resultCallback) {
        this.mRequestType = requestType;
        this.mResultCallback = resultCallback;
        mParameters = new HashMap<>();
    }

    public NetworkRequestType getRequestType() {
        return mRequestType;
    }

    public DFEResultCallback getResultCallback() {
        return mResultCallback;
    }

    public CallController getController() {
        return cantroller;
    }

    public void setController(CallController controller) {
        cantroller = controller;
    }

    public HashMap<String, Object> getHeaders() {
        return mHeaders;

    }

    public void setHeaders(HashMap<String, Object> headers) {
        mHeaders = headers;
    }


    public String getUrl() {
        return mUrl;
    }

    public String getHostUrl() {
        return mHost;
    }

    /**
     * Host and path are stored separately and can only be set together.
     */
    public void setUrl(String host, String url) {
        mHost = host;
        mUrl = url;
    }
}
