/*
 * Realm model for a Eula record: a uid key, version, content, a RealmList of EulaButton and two
 * strings that hold JSON for custom and template fields. stringifyEulaMixField rewrites a raw
 * response so that each button's custom_fields value becomes a string, which matches the String
 * type of EulaButton.custom_fields. getTemplateFields and getTemplateFieldsObject parse
 * template_fields on every call, into a map or a TemplateFields object. queryAll serializes a
 * default instance that holds one blank button.
 */
package com.vellator.dfe.models.eula;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DFEEulaModel extends RealmObject implements DFEBaseDataModel {

    @SuppressWarnings("unused")
    private static final String TAG = "DFEEulaModel";

    @PrimaryKey
    private String uid;
    private String version;
    private String content;
    private RealmList<EulaButton> buttons;
    private String custom_fields;
    private String template_fields;

    // Constructor
    public DFEEulaModel() {
        this.setUid("");
        this.setVersion("");
        this.setContent("");
        // Starts as an empty list, not null, so init can add a button and callers can loop over it
        // without a null check.
        this.setButtons(new RealmList<EulaButton>());
        this.setCustom_fields("");
        this.setTemplate_fields("");
    }

    /**
     * Changes the given object in place and returns that same object. For example, a button
     * {"custom_fields":{"k":1}} becomes {"custom_fields":"{\"k\":1}"}.
     */
    public static JSONObject stringifyEulaMixField(JSONObject cachedResponse) {
        if (DFEUtilities.isNullJSON(cachedResponse)) {
            return null;
        }
        try {
            JSONArray buttonsArray = cachedResponse.optJSONArray("buttons");
            if (DFEUtilities.isListNotNull(buttonsArray)) {
                for (int buttonIndex = 0; buttonIndex < buttonsArray.length(); buttonIndex++) {
                    // getJSONObject throws if an entry is not an object. The catch below then ends
                    // the loop and leaves later buttons unconverted, but the object is still
                    // returned.
                    JSONObject jsonObject = buttonsArray.getJSONObject(buttonIndex);
                    if (!DFEUtilities.isNullJSON(jsonObject)) {
                        Object custom_fields = jsonObject.opt("custom_fields");
                        if (!DFEUtilities.isNullJSON(custom_fields)) {
                            jsonObject.put("custom_fields", custom_fields.toString());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cachedResponse;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public RealmList<EulaButton> getButtons() {
        return buttons;
    }

    public void setButtons(RealmList<EulaButton> buttons) {
        this.buttons = buttons;
    }

    public String getCustom_fields() {
        return custom_fields;
    }

    public void setCustom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /*
    * Returns DFEEulaModel Fields i.e other than content and buttons
    * */
    public Object getTemplateFields() {
        // A null or empty string gives null. Text that is not a JSON object is returned as the raw
        // string instead of a map.
        if (!TextUtils.isEmpty(template_fields)) {
            try {
                JSONObject jsonObject = new JSONObject(template_fields);
                return DFEUtilities.addToHashMap(jsonObject);
            } catch (JSONException e) {
                return template_fields;
            }
        }
        return null;
    }

    /**
     * Unlike getTemplateFields, text that won't parse gives null here rather than the raw string.
     */
    public TemplateFields getTemplateFieldsObject() {
        if (!TextUtils.isEmpty(template_fields)) {
            try {
                JSONObject jsonObject = new JSONObject(template_fields);
                return new TemplateFields(jsonObject);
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
        return DFEUtilities.jsonToGraphql(new Gson().toJson(init()));
    }

    private DFEEulaModel init() {
        DFEEulaModel eula = new DFEEulaModel();
        // One blank button is added so Gson writes out the nested EulaButton fields. An empty list
        // would serialize as [] with no field names.
        eula.getButtons().add(new EulaButton());
        return eula;
    }

    @Override
    public void setInnerModelPrimaryKey() {

    }
}
