/*
 * Holds the onboarding flow stored by Realm: a uid primary key, a version string, an ordered list
 * of Screens entries and template fields kept as raw JSON text. queryAll builds a GraphQL field
 * selection by serialising init(), a blank model holding one of each nested type, so every nested
 * key appears. stringifyOnBoardingMixField rewrites a raw response in place, turning nested
 * custom_fields and template_fields JSON values into strings that match the String fields of
 * Screen, Button and AlertButton. getTemplateFields and getTemplateFieldsObject parse the stored
 * text again on each call.
 */
package com.vellator.dfe.models.onboarding;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_vellator_dfe_models_onboarding_DFEOnBoardingModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model class that contains the onboarding data
 */
public class DFEOnBoardingModel extends RealmObject implements DFEBaseDataModel,
        com_vellator_dfe_models_onboarding_DFEOnBoardingModelRealmProxyInterface {
    private static final String TAG = "DFEOnBoardingModel";
    /**
     * uid is the Realm primary key and must be unique among stored onboarding records.
     */
    @PrimaryKey
    private String uid;
    /**
     * Ordered Screens entries; each wraps one Screen together with its position.
     */
    private RealmList<Screens> screens;
    /**
     * Raw JSON text; it is parsed on demand by the two template-field getters below.
     */
    private String template_fields;
    private String version;

    public DFEOnBoardingModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$uid("");
        realmSet$version("");
        // The list is created here so init and other callers can add screens directly.
        realmSet$screens(new RealmList<Screens>());
        realmSet$template_fields("");
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public RealmList<Screens> getScreens() {
        return realmGet$screens();
    }

    public void setScreens(RealmList<Screens> screens) {
        realmSet$screens(screens);
    }

    public String getVersion() {
        return realmGet$version();
    }

    public void setVersion(String version) {
        realmSet$version(version);
    }

    /**
     * Parses template_fields on each call: text that parses as a JSON object goes through
     * DFEUtilities.addToHashMap, text that does not parse is returned unchanged as a String, and
     * null or empty text gives null. For example '{"a":1}' goes to addToHashMap, while 'abc' or
     * '[1]' comes back as the same string.
     */
    public Object getTemplateFields() {
        if (!TextUtils.isEmpty(realmGet$template_fields())) {
            try {
                return DFEUtilities.addToHashMap(new JSONObject(realmGet$template_fields()));
            } catch (JSONException exc) {
                return realmGet$template_fields();
            }
        }
        return null;
    }

    /**
     * Wraps the parsed JSONObject in TemplateFields; unlike getTemplateFields, unparsable text
     * gives null, so null here covers both missing and malformed text.
     */
    public TemplateFields getTemplateFieldsObject() {
        if (!TextUtils.isEmpty(realmGet$template_fields())) {
            try {
                JSONObject jsonParls= new JSONObject(realmGet$template_fields())  ;
                return new TemplateFields(jsonParls);
            } catch (JSONException exc) {
                return null;
            }
        }
        return null;
    }

    public void setTemplate_fields(String template_fields) {
        realmSet$template_fields(template_fields);
    }

    public String getTemplate_fields() {
        return realmGet$template_fields();
    }

    /**
     * Gson serialises the blank template from init, and DFEUtilities.jsonToGraphql turns that JSON
     * into query text; only the keys matter, since every value is a default.
     */
    @Override
    public String queryAll() {
        String query = new Gson().toJson(init());
        query = DFEUtilities.jsonToGraphql(query);
        return query;
    }

    //It's used to initialise Screen, Alert, Button and AlertButton
    //so that when we send this model to get gql query, it gives us the possible fields
    public DFEOnBoardingModel init() {
        // Empty lists would serialise as [] with no inner keys, so one of each nested object is
        // added to make every nested field show up in the JSON.
        DFEOnBoardingModel defaultModel = new DFEOnBoardingModel();
        Screens screen = new Screens();
        Alert alert = new Alert();
        AlertButton alertButton = new AlertButton();
        // The blank AlertButton goes into the alert's list, which the Alert constructor created.
        alert.realmGet$buttons().add(alertButton);
        Button button = new Button();
        // The Screens constructor already made a Screen whose alert and button lists exist, so
        // these adds do not hit null.
        screen.realmGet$screen().realmGet$alerts().add(alert);
        screen.realmGet$screen().realmGet$buttons().add(button);
        defaultModel.realmGet$screens().add(screen);
        return defaultModel;
    }

    /**
     * Does nothing for this model.
     */
    @Override
    public void setInnerModelPrimaryKey() {

    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public RealmList<Screens> realmGet$screens() {
        return screens;
    }

    @Override
    public void realmSet$screens(RealmList<Screens> screens) {
        this.screens = screens;
    }

    @Override
    public String realmGet$template_fields() {
        return template_fields;
    }

    @Override
    public void realmSet$template_fields(String template_fields) {
        this.template_fields = template_fields;
    }

    @Override
    public String realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$version(String version) {
        this.version = version;
    }

    /**
     * Mutates and returns the same jsonResponse object, or returns null when
     * DFEUtilities.isNullJSON reports the input as null. For each screens[i].screen it replaces
     * custom_fields and template_fields with their toString() text, then does the same for
     * custom_fields of that screen's buttons and of every alert's buttons. For example
     * {"custom_fields":{"a":1}} becomes {"custom_fields":"{\"a\":1}"}.
     */
    public static JSONObject stringifyOnBoardingMixField(JSONObject jsonResponse) {
        if (DFEUtilities.isNullJSON(jsonResponse)) {
            return null;
        }
        try {
            if (DFEUtilities.isListNotNull(jsonResponse.optJSONArray("screens"))) {
                // optJSONArray returns the same stored array on each pass, so the loop bound stays
                // fixed while entries are changed in place.
                for (int index = 0; index < jsonResponse.optJSONArray("screens").length(); index++) {
                    // getJSONObject throws JSONException for an entry that is not an object, which
                    // ends the whole pass at the catch below, with earlier entries already
                    // converted.
                    JSONObject Screen = jsonResponse.optJSONArray("screens").getJSONObject(index);
                    if (!DFEUtilities.isNullJSON(Screen)) {
                        JSONObject ScreenJSON = Screen.optJSONObject("screen");
                        if (!DFEUtilities.isNullJSON(ScreenJSON)) {
                            Object customFields = ScreenJSON.opt("custom_fields");
                            if (!DFEUtilities.isNullJSON(customFields)) {
                                // put replaces the value under the same key; a value that is
                                // already a string stays the same, because toString of a String is
                                // itself.
                                ScreenJSON.put("custom_fields", customFields.toString());
                            }
                            Object templateFiled = ScreenJSON.opt("template_fields");
                            if (!DFEUtilities.isNullJSON(templateFiled)) {
                                ScreenJSON.put("template_fields", templateFiled.toString());
                            }

                            // Screen-level buttons hold only custom_fields as a mixed field.
                            if (DFEUtilities.isListNotNull(ScreenJSON.optJSONArray("buttons"))) {
                                for (int index2 = 0; index2 < ScreenJSON.optJSONArray("buttons").length(); index2++) {
                                    JSONObject buttonJSON = ScreenJSON.optJSONArray("buttons").getJSONObject(index2);
                                    if (!DFEUtilities.isNullJSON(buttonJSON)) {
                                        Object customFields2 = buttonJSON.opt("custom_fields");
                                        if (!DFEUtilities.isNullJSON(customFields2)) {
                                            buttonJSON.put("custom_fields", customFields2.toString());
                                        }
                                    }
                                }
                            }
                            if (DFEUtilities.isListNotNull(ScreenJSON.optJSONArray("alerts"))) {
                                for (int index2 = 0; index2 < ScreenJSON.optJSONArray("alerts").length(); index2++) {
                                    JSONObject alertJSON = ScreenJSON.optJSONArray("alerts").getJSONObject(index2);
                                    if (!DFEUtilities.isNullJSON(alertJSON)) {
                                        // Alerts themselves have no mixed field here; only their
                                        // buttons' custom_fields are converted.
                                        if (DFEUtilities.isListNotNull(alertJSON.optJSONArray("buttons"))) {
                                            for (int index3 = 0; index3 < alertJSON.optJSONArray("buttons").length(); index3++) {
                                                JSONObject buttonJSON = alertJSON.optJSONArray("buttons").getJSONObject(index3);
                                                if (!DFEUtilities.isNullJSON(buttonJSON)) {
                                                    Object customFields2 = buttonJSON.opt("custom_fields");
                                                    if (!DFEUtilities.isNullJSON(customFields2)) {
                                                        buttonJSON.put("custom_fields", customFields2.toString());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Parse failures are printed and swallowed, so the caller still receives the partly
            // converted object.
            e.printStackTrace();
        }
        return jsonResponse;
    }
}
