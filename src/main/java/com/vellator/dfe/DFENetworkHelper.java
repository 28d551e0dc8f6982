/*
 * Describes one network request: the URL, parameters, headers, JSON body, request type, method and
 * completion callback. These are exposed as getters over fields that only the nested Builder
 * writes. A Builder wraps a single helper from the start, so build returns that same object every
 * time, and later setter calls on the Builder still change a helper already built. The helper is
 * then given to DFECustomServices.request for HttpRequest to consume.
 */
package com.vellator.dfe;

import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.modules.network.NetworkRequestType;
import com.vellator.dfe.networkservice.OnCompleteCallback;
import com.vellator.dfe.networkservice.RequestMethod;

import java.util.HashMap;

import org.json.JSONObject;

public class DFENetworkHelper {

    /**
     * Both start as empty maps, so addParam and addHeaders work without a prior setter.
     */
    private HashMap<String, Object> mParameters = new HashMap<>();
    private HashMap<String, Object> mHeaders = new HashMap<>();
    private JSONObject mRequestJSON;
    private NetworkRequestType mRequestType;
    private RequestMethod mRequestMethod;
    private String mUrl;
    private DFEConfigModel dfepConfig;
    private OnCompleteCallback onCompleteCallback;
    /**
     * Package-private, so code outside this package obtains helpers through Builder.
     */
    DFENetworkHelper() {

    }

    public String getUrl() {
        return mUrl;
    }

    public HashMap<String, Object> getParameters() {
        return mParameters;
    }

    public HashMap<String, Object> getHeaders() {
        return mHeaders;
    }

    public NetworkRequestType getRequestType() {
        return mRequestType;
    }

    public JSONObject getRequestJSON() {
        return mRequestJSON;
    }

    public RequestMethod getRequestMethod() {
        return mRequestMethod;
    }
    public OnCompleteCallback getOnCompleteCallback() {
        return onCompleteCallback;
    }

    public static final class Builder {

        DFENetworkHelper mHelper = new DFENetworkHelper();

        public Builder addParam(String key, Object value) {
            // Recreates the map if setParameters replaced it with null; a duplicate key keeps the
            // last value, as HashMap.put does.
            mHelper.mParameters = mHelper.mParameters == null ? (mHelper.mParameters = new HashMap<>()) : mHelper.mParameters;
            mHelper.mParameters.put(key, value);
            return this;
        }

        /**
         * Replaces the whole map and drops earlier addParam entries; the caller's map is used as
         * is, so later changes to it show up here.
         */
        public Builder setParameters(HashMap<String, Object> parameters) {
            mHelper.mParameters = parameters;
            return this;
        }

        public Builder addHeaders(String key, Object value) {
            mHelper.mHeaders = mHelper.mHeaders == null ? (mHelper.mHeaders = new HashMap<>()) : mHelper.mHeaders;
            mHelper.mHeaders.put(key, value);
            return this;
        }

        public Builder setHeaders(HashMap<String, Object> headers) {
            mHelper.mHeaders = headers;
            return this;
        }

        public Builder setRequestType(NetworkRequestType requestType) {
            mHelper.mRequestType = requestType;
            return this;
        }

        public Builder setRequestJSON(JSONObject requestJSON) {
            mHelper.mRequestJSON = requestJSON;
            return this;
        }

        public Builder setRequestMethod(RequestMethod requestMethod) {
            mHelper.mRequestMethod = requestMethod;
            return this;
        }

        public Builder setOnCompleteCallback(OnCompleteCallback onCompleteCallback) {
            mHelper.onCompleteCallback = onCompleteCallback;
            return this;
        }

        public Builder setUrl(String url) {
            mHelper.mUrl = url;
            return this;
        }

        /**
         * Resolves the URL by looking urlKey up in the config's template fields object instead of
         * taking a literal URL.
         */
        public Builder setUrl(String urlKey, DFEConfigModel dfepConfig){
            mHelper.mUrl = dfepConfig.getTemplateFieldsObject().getString(urlKey);
            return this;
        }
        public DFENetworkHelper build() {
            return mHelper;
        }
    }
}
