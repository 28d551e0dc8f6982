/*
 * Keeps the services configuration as a JSON string in a Realm object and reads entries for one
 * service back out of it. The JSONObject constructor copies only response.services.config. getURL
 * and getCredentials parse that string again on every call and look up the named service key.
 * queryAll serializes a default instance through Gson for DFEUtilities.jsonToGraphql.
 */
package com.vellator.dfe.models.customservice;

import com.google.gson.Gson;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;

import org.json.JSONObject;

public class DFEServiceModel extends RealmObject implements DFEBaseDataModel {

    private String config;

    public DFEServiceModel() {

        this.setConfig("");
    }

    public DFEServiceModel(JSONObject response) {

        // Set first so config stays an empty string, not null, when the response has no services
        // or config object.
        this.setConfig("");
        if (response != null) {

            if (response.optJSONObject("services") != null) {

                JSONObject servicesObject = response.optJSONObject("services");

                if (servicesObject != null && servicesObject.optJSONObject("config") != null) {
                    this.setConfig(servicesObject.optJSONObject("config").toString());
                }
            }
        }
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getURL(String service) {
        if (config != null) {
            try {
                // If the service key is missing, optJSONObject returns null and the optString call
                // throws; the catch turns that, and config text that won't parse, into a null
                // result.
                JSONObject credentials = new JSONObject(config);
                return credentials.optJSONObject(service).optString("url");
            } catch (Exception ignored) {
                return null;
            }
        }
        return null;
    }

    public JSONObject getCredentials(String service) {
        if (config != null) {
            try {
                JSONObject credentials = new JSONObject(config);
                return credentials.optJSONObject(service);
            } catch (Exception ignored) {
                return null;
            }
        }
        return null;
    }

    @Override
    public String queryAll() {
        // Built from a new default instance, so the output depends only on the declared fields and
        // not on this object's stored config.
        return DFEUtilities.jsonToGraphql(new Gson().toJson(init()));
    }

    private DFEServiceModel init() {
        return new DFEServiceModel();
    }

    @Override
    public void setInnerModelPrimaryKey() {

    }
}
