package com.vellator.dfe.models.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class representing the app config model: the integrations of the outside services and the
 * template fields of the app.
 *
 * @see RealmObject
 * @see DFEBaseDataModel
 */
public class DFEConfigModel extends RealmObject implements DFEBaseDataModel {

    //  Respective fields
    @PrimaryKey
    private String uid;

    /**
     * Hides the score bar of the app when true.
     */
    private boolean hide_scoreboard;

    /**
     * integrations json data, as text. Callers read "nba" (league_id, year, season_id, team_id,
     * co, di), "pubnub" (subscribe_key), "contentstack" (app_key, delivery_token, environment),
     * "force_update" and "latest_version" from it.
     */
    private String integrations;

    //  custom field json data
    private String custom_fields;

    //  template field json data
    private String template_fields;

    /**
     * Every field gets a non-null default because queryAll serializes a fresh instance with Gson,
     * which skips null fields. Realm also needs this public no-argument constructor.
     */
    public DFEConfigModel() {
        this.uid = "";
        this.hide_scoreboard = false;
        this.integrations = "";
        this.custom_fields = "";
        this.template_fields = "";
    }

    /**
     * Turns the integrations, custom_fields and template_fields objects of a config response
     * record into their JSON text, so they fit the String fields of this model. For example,
     * {"integrations":{"nba":{}}} becomes {"integrations":"{\"nba\":{}}"}. A value that is
     * already text is kept. The given object is changed in place and returned; null gives null.
     */
    public static JSONObject stringifyConfigMixField(JSONObject configJson) {
        if (DFEUtilities.isNullJSON(configJson)) {
            return null;
        }
        try {
            String[] mixFields = {"integrations", "custom_fields", "template_fields"};
            for (String key : mixFields) {
                Object value = configJson.opt(key);
                if (!DFEUtilities.isNullJSON(value)) {
                    configJson.put(key, value.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return configJson;
    }

    /**
     * getter function for the uid field.
     *
     * @return {@link String} uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * setter function for uid field.
     *
     * @param uid {@link String} uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * getter function for the hide scoreboard flag.
     *
     * @return true when the score bar is hidden
     */
    public boolean isHide_scoreboard() {
        return hide_scoreboard;
    }

    /**
     * setter function for the hide scoreboard flag.
     *
     * @param hide_scoreboard true to hide the score bar
     */
    public void setHide_scoreboard(boolean hide_scoreboard) {
        this.hide_scoreboard = hide_scoreboard;
    }

    /**
     * getter function for integrations json data.
     *
     * @return {@link String} integrations json text, to be parsed with JSONObject
     */
    public String getIntegrations() {
        return integrations;
    }

    /**
     * setter function for integrations json data.
     *
     * @param integrations {@link String} integrations json text
     */
    public void setIntegrations(String integrations) {
        this.integrations = integrations;
    }

    /**
     * getter function for custom field json data.
     *
     * @return {@link String} custom field json data
     */
    public String getCustom_fields() {
        return custom_fields;
    }

    /**
     * setter function for custom field json data.
     *
     * @param custom_fields {@link String} custom field json data
     */
    public void setCustom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    /**
     * getter function for template fields json data.
     *
     * @return template fields as a map, the raw string if it is not a json object, or null if
     * empty
     */
    public Object getTemplateFields() {
        if (!TextUtils.isEmpty(template_fields)) {
            try {
                return DFEUtilities.addToHashMap(new JSONObject(template_fields));
            } catch (JSONException e) {
                return template_fields;
            }
        }
        return null;
    }

    /**
     * getter function for template fields json data.
     *
     * @return {@link TemplateFields} parsed template fields, or null if empty or not valid json
     */
    public TemplateFields getTemplateFieldsObject() {
        if (!TextUtils.isEmpty(template_fields)) {
            try {
                return new TemplateFields(new JSONObject(template_fields));
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * getter function for template field json data.
     *
     * @return {@link String} template field json data.
     */
    public String getTemplate_fields() {
        return template_fields;
    }

    /**
     * setter function for template field json data.
     *
     * @param template_fields {@link String} template field json data.
     */
    public void setTemplate_fields(String template_fields) {
        this.template_fields = template_fields;
    }

    /**
     * Left empty: this model has no nested Realm objects.
     */
    @Override
    public void setInnerModelPrimaryKey() {

    }

    /**
     * Method to return query all string
     *
     * @return {@link String} graphql
     */
    @Override
    public String queryAll() {
        return DFEUtilities.jsonToGraphql(new Gson().toJson(init()));
    }

    /**
     * initialize and return DFEConfigModel
     *
     * @return {@link DFEConfigModel} template of the query
     */
    private DFEConfigModel init() {
        return new DFEConfigModel();
    }
}
