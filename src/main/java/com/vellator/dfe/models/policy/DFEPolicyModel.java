/*
 * Realm-stored policy record keyed by uid, holding a title, media, an ordered list of PolicyItem
 * entries and two raw text fields. The constructor gives every field a non-null default, so Gson
 * includes each one when queryAll serializes a template built by init and hands that JSON to
 * DFEUtilities.jsonToGraphql. template_fields stays stored as text and is parsed on each read,
 * either into the value of DFEUtilities.addToHashMap or into a TemplateFields object.
 */
package com.vellator.dfe.models.policy;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.json.JSONException;
import org.json.JSONObject;

public class DFEPolicyModel extends RealmObject implements DFEBaseDataModel {

    @PrimaryKey
    private String uid;
    private String version;
    private String title;
    private String media;
    /**
     * The constructor starts this list empty, so init and callers can add items right after
     * construction.
     */
    private RealmList<PolicyItem> items;
    private String custom_fields;
    private String template_fields;

    public DFEPolicyModel() {
        setUid("");
        setVersion("");
        setTitle("");
        setMedia("");
        setItems(new RealmList<PolicyItem>());
        setCustomFields("");
        setTemplate_fields("");
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public RealmList<PolicyItem> getItems() {
        return items;
    }

    public void setItems(RealmList<PolicyItem> items) {
        this.items = items;
    }

    public String getCustomFields() {
        return custom_fields;
    }

    public void setCustomFields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    /**
     * Left empty because PolicyItem declares no primary key to copy uid into.
     */
    @Override
    public void setInnerModelPrimaryKey() {

    }

    /**
     * Returns null for null or empty text, the addToHashMap result when the text parses as a JSON
     * object, and otherwise the raw string, so text such as "abc" comes back unchanged.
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
     * Unlike getTemplateFields, unparseable text yields null here rather than the raw string.
     */
    public TemplateFields getTemplateFieldsObject() {
        if (!TextUtils.isEmpty(template_fields)) {
            try {
                JSONObject object = new JSONObject(template_fields);
                return new TemplateFields(object);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    public void setTemplate_fields(String template_fields) {
        this.template_fields = template_fields;
    }

    public String getTemplate_fields() {
        return template_fields;
    }

    @Override
    public String queryAll() {
        String dummyMyTeam = new Gson().toJson(init());
        return DFEUtilities.jsonToGraphql(dummyMyTeam);
    }

    /**
     * Adds one PolicyItem so the serialized template also lists the item keys, under their field
     * names title and desp.
     */
    public DFEPolicyModel init() {
        DFEPolicyModel policyModel = new DFEPolicyModel();
        policyModel.getItems().add(new PolicyItem());
        return policyModel;
    }

}
