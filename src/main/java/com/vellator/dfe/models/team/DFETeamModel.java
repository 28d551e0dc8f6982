package com.vellator.dfe.models.team;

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
 * Class representing Team model.
 *
 * @see RealmObject
 * @see DFEBaseDataModel
 */
public class DFETeamModel extends RealmObject implements DFEBaseDataModel {

    //  Respective fields
    @PrimaryKey
    private String uid;
    private int year;
    private String league_id;
    private String season_id;
    private String tid;
    private String tn;
    private String ta;

    private String tc;
    private String di;
    private String co;
    private String sta;
    private String logo;

    private String color;

    //  custom field json data
    private String custom_fields;

    //  template field json data
    private String template_fields;

    /**
     * Every field gets a non-null default because queryAll serializes a fresh instance with Gson,
     * which skips null fields by default. A field left null would drop out of the generated query.
     * Realm also needs this public no-argument constructor.
     */
    public DFETeamModel() {
        // uid is the Realm primary key. Every new instance starts with the same empty value, so
        // uid must be set before storing or two models collide on one key.
        this.uid = "";
        this.year = 0;
        this.league_id = "";
        this.season_id = "";
        this.tid = "";
        this.tn = "";
        this.ta = "";
        this.tc = "";
        this.di = "";
        this.co = "";
        this.sta = "";
        this.logo = "";
        this.color = "";
        this.custom_fields = "";
        this.template_fields = "";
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
     * getter function for the year field.
     *
     * @return {@link Integer} value for the year
     */
    public int getYear() {
        return year;
    }

    /**
     * setter function for the year field.
     *
     * @param year {@link Integer} value for the year
     */
    public void setYear(int year) {
        this.year = year;
    }

    /**
     * getter function for the league id.
     *
     * @return {@link String} league id
     */
    public String getLeague_id() {
        return league_id;
    }

    /**
     * setter function for the league id.
     *
     * @param league_id {@link String} league id
     */
    public void setLeague_id(String league_id) {
        this.league_id = league_id;
    }

    /**
     * getter function for the season id.
     *
     * @return {@link String} season id
     */
    public String getSeason_id() {
        return season_id;
    }

    /**
     * setter function for the season id.
     *
     * @param season_id {@link String} season id
     */
    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    /**
     * getter function for the team id.
     *
     * @return {@link String} team id
     */
    public String getTid() {
        return tid;
    }

    /**
     * setter function for the team id.
     *
     * @param tid {@link String} team id
     */
    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * getter function for the team name.
     *
     * @return {@link String} team name
     */
    public String getTn() {
        return tn;
    }

    /**
     * setter function for the team name.
     *
     * @param tn {@link String} team name
     */
    public void setTn(String tn) {
        this.tn = tn;
    }

    /**
     * getter function for the team abbreviated name.
     *
     * @return {@link String} team abbreviated name
     */
    public String getTa() {
        return ta;
    }

    /**
     * setter function for the team abbreviated name.
     *
     * @param ta {@link String} team abbreviated name
     */
    public void setTa(String ta) {
        this.ta = ta;
    }

    /**
     * getter function for the team conferency name.
     *
     * @return {@link String} team conferency name
     */
    public String getTc() {
        return tc;
    }

    /**
     * setter function for the team conferency name.
     *
     * @param tc {@link String} team conferency name
     */
    public void setTc(String tc) {
        this.tc = tc;
    }

    /**
     * getter function for the division name.
     *
     * @return {@link String} team division name
     */
    public String getDi() {
        return di;
    }

    /**
     * setter function for the division name.
     *
     * @param di {@link String} team division name
     */
    public void setDi(String di) {
        this.di = di;
    }

    /**
     * getter function for the team country.
     *
     * @return {@link String} team country
     */
    public String getCo() {
        return co;
    }

    /**
     * setter function for the team country.
     *
     * @param co {@link String} team country
     */
    public void setCo(String co) {
        this.co = co;
    }

    /**
     * getter function for the team status.
     *
     * @return {@link String} team status
     */
    public String getSta() {
        return sta;
    }

    /**
     * setter function for the team status.
     *
     * @param sta {@link String} team status
     */
    public void setSta(String sta) {
        this.sta = sta;
    }

    /**
     * getter function for the team logo url.
     *
     * @return {@link String} team logo url
     */
    public String getLogo() {
        return logo;
    }

    /**
     * setter function for the team logo url.
     *
     * @param logo {@link String} team logo url
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * getter function for the team color hex code.
     *
     * @return {@link String} team color hex code
     */
    public String getColor() {
        return color;
    }

    /**
     * setter function for the team color hex code.
     *
     * @param color {@link String} team color hex code
     */
    public void setColor(String color) {
        this.color = color;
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
     * @return template fields as a map, or the raw string if it is not valid json
     */
    public Object getTemplateFields() {
        // There are three outcomes. A null or empty value gives null, a JSON object gives a map,
        // and anything else comes back as the raw string. For example, "[1]" is not an object, so
        // it is returned unchanged. Callers must check the returned type.
        if (!TextUtils.isEmpty(template_fields)) {
            try {
                JSONObject templateFieldsJSON = new JSONObject(template_fields);
                return DFEUtilities.addToHashMap(templateFieldsJSON);
            } catch (JSONException e) {
                // Unparseable text is returned as-is, unlike getTemplateFieldsObject, which
                // returns null in this case.
                return template_fields;
            }
        }
        return null;
    }

    /**
     * getter function for template fields json data.
     *
     * @return {@link TemplateFields} parsed template fields, or null if not valid json
     */
    public TemplateFields getTemplateFieldsObject() {
        // Unlike getTemplateFields, invalid or non-object JSON yields null here. A null result
        // therefore does not distinguish an empty value from a malformed one.
        if (!TextUtils.isEmpty(template_fields)) {
            try {
                JSONObject templateFieldsJSON = new JSONObject(template_fields);
                return new TemplateFields(templateFieldsJSON);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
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
     * getter function for template field json data.
     *
     * @return {@link String} template field json data.
     */
    public String getTemplate_fields() {
        return template_fields;
    }

    /**
     * Left empty because this model holds only strings and an int, with no nested Realm objects
     * that need derived keys.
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
        // The query mirrors Gson's output for a default instance, so the keys are the field names
        // (league_id, tn, ...), not the getter names. Renaming, adding or removing a field changes
        // the requested fields.
        String jsonField = new Gson().toJson(init());
        return DFEUtilities.jsonToGraphql(jsonField);
    }

    /**
     * initialize and return DFETeamModel
     *
     * @return {@link DFETeamModel} DFE Team model
     */
    private DFETeamModel init() {
        return new DFETeamModel();
    }
}
