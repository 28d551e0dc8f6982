package com.vellator.dfe.models.setting;

import com.google.gson.Gson;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class representing the settings of the app: sections of switch and link rows.
 *
 * @see RealmObject
 * @see DFEBaseDataModel
 */
public class DFESettingModel extends RealmObject implements DFEBaseDataModel {

    //  Respective fields
    @PrimaryKey
    private String uid;
    private String version;
    // sections of the settings screen
    private RealmList<SettingMenu> menus;
    // custom field json data
    private String custom_fields;
    // template field json data
    private String template_fields;

    /**
     * Every field gets a non-null default because queryAll serializes a fresh instance with Gson,
     * which skips null fields. Realm also needs this public no-argument constructor.
     */
    public DFESettingModel() {
        this.uid = "";
        this.version = "";
        this.menus = new RealmList<>();
        this.custom_fields = "";
        this.template_fields = "";
    }

    /**
     * Turns the custom_fields objects of the menus and their items into JSON text, so they fit
     * the String fields of SettingMenu and Item. For example, {"switch_state":true} becomes
     * "{\"switch_state\":true}". A value that is already text is kept. The given object is
     * changed in place and returned; null gives null.
     */
    public static JSONObject stringifySettingMixField(JSONObject settingJson) {
        if (DFEUtilities.isNullJSON(settingJson)) {
            return null;
        }
        try {
            JSONArray menusArray = settingJson.optJSONArray("menus");
            if (DFEUtilities.isListNotNull(menusArray)) {
                for (int i = 0; i < menusArray.length(); i++) {
                    JSONObject menuJson = menusArray.optJSONObject(i);
                    if (menuJson == null) {
                        continue;
                    }
                    stringifyCustomFields(menuJson);
                    JSONArray itemsArray = menuJson.optJSONArray("items");
                    if (DFEUtilities.isListNotNull(itemsArray)) {
                        for (int j = 0; j < itemsArray.length(); j++) {
                            JSONObject itemJson = itemsArray.optJSONObject(j);
                            if (itemJson != null) {
                                stringifyCustomFields(itemJson);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return settingJson;
    }

    private static void stringifyCustomFields(JSONObject jsonObject) throws JSONException {
        Object customFields = jsonObject.opt("custom_fields");
        if (!DFEUtilities.isNullJSON(customFields)) {
            jsonObject.put("custom_fields", customFields.toString());
        }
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

    public RealmList<SettingMenu> getMenus() {
        return menus;
    }

    public void setMenus(RealmList<SettingMenu> menus) {
        this.menus = menus;
    }

    public String getCustom_fields() {
        return custom_fields;
    }

    public void setCustom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    public String getTemplate_fields() {
        return template_fields;
    }

    public void setTemplate_fields(String template_fields) {
        this.template_fields = template_fields;
    }

    /**
     * Left empty: the menus and items carry no primary key.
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
     * One menu holding one item is added so the nested fields serialize instead of an empty
     * array.
     */
    private DFESettingModel init() {
        DFESettingModel model = new DFESettingModel();
        SettingMenu settingMenu = new SettingMenu();
        settingMenu.getItems().add(new Item());
        model.getMenus().add(settingMenu);
        return model;
    }
}
