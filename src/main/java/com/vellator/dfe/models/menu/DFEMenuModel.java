package com.vellator.dfe.models.menu;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_vellator_dfe_models_menu_DFEMenuModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Menu model class stored as a {@link RealmObject}.
 */
public class DFEMenuModel extends RealmObject implements DFEBaseDataModel,
        com_vellator_dfe_models_menu_DFEMenuModelRealmProxyInterface {

    private static final String TAG = "DFEMenuModel";
    /**
     * Gson serializes these fields under their declared names when queryAll builds the template,
     * so renaming a field changes the generated query.
     */
    @PrimaryKey
    private String uid;
    private RealmList<Menu> menus;
    private String version;
    private String custom_fields;
    private String template_fields;

    /**
     * Constructor - DFEMenuModel
     */
    public DFEMenuModel() {
        // A Realm-generated proxy needs its object context before the realmSet$ calls below,
        // because the proxy overrides those setters.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$uid("");
        realmSet$version("");
        // A non-null empty list lets init add a template Menu, and it keeps Gson from dropping
        // menus from the serialized template.
        realmSet$menus(new RealmList<Menu>());
        // These are empty strings rather than null because Gson skips null fields by default, and
        // the query template needs every field present.
        realmSet$custom_fields("");
        realmSet$template_fields("");
    }

    /**
     * Converts the nested custom_fields and style values of menus and their items to strings.
     */
    public static JSONObject stringifyMenuMixField(JSONObject jsonObjectMain) {
        // Returns null for null input. Otherwise it changes the given object in place and returns
        // that same instance. Only custom_fields and style of each menu and each item are
        // converted; other keys, including those on the top-level object, stay as they are. For
        // example, {"style":{"color":"red"}} becomes {"style":"{\"color\":\"red\"}"}, which
        // matches the String fields of Menu and MenuItem.
        if (DFEUtilities.isNullJSON(jsonObjectMain)) return null;

        try {
            JSONArray jsonArray = jsonObjectMain.optJSONArray("menus");

            if (DFEUtilities.isListNotNull(jsonArray)) {

                for (int i = 0; i < jsonArray.length(); i++) {

                    // getJSONObject throws when an entry is not an object. The catch below then
                    // ends the whole walk and leaves the later entries unconverted.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    if (!DFEUtilities.isNullJSON(jsonObject)) {

                        Object object = jsonObject.opt("custom_fields");
                        if (!DFEUtilities.isNullJSON(object)) {
                            // A value that is already a string is written back as the same text,
                            // so running this twice gives the same result.
                            jsonObject.put("custom_fields", object.toString());
                        }

                        Object object1 = jsonObject.opt("style");
                        if (!DFEUtilities.isNullJSON(object1)) {
                            jsonObject.put("style", object1.toString());
                        }

                        JSONArray itemsArray = jsonObject.optJSONArray("items");
                        if (DFEUtilities.isListNotNull(itemsArray)) {

                            for (int j = 0; j < itemsArray.length(); j++) {

                                JSONObject jsonObjectItems = itemsArray.getJSONObject(j);

                                if (!DFEUtilities.isNullJSON(jsonObjectItems)) {

                                    Object object2 = jsonObjectItems.opt("custom_fields");
                                    if (!DFEUtilities.isNullJSON(object2)) {
                                        jsonObjectItems.put("custom_fields", object2.toString());
                                    }

                                    Object object3 = jsonObjectItems.opt("style");
                                    if (!DFEUtilities.isNullJSON(object3)) {
                                        jsonObjectItems.put("style", object3.toString());
                                    }

                                }

                            }

                        }
                    }

                }

            }

        } catch (JSONException e) {
            // The exception is only printed, and the partly converted object is still returned.
            e.printStackTrace();
        }

        return jsonObjectMain;
    }

    /**
     * Method to returns the uid of {@link DFEMenuModel}.
     *
     * @return uid {@link DFEMenuModel}.
     */
    public String getUid() {
        return realmGet$uid();
    }

    /**
     * Method to sets the uid of {@link DFEMenuModel}.
     *
     * @param uid {@link DFEMenuModel}.
     * @see String
     */
    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    /**
     * Method to returns the menus of {@link DFEMenuModel}.
     *
     * @return menus {@link DFEMenuModel}.
     * @see RealmList<Menu>
     */
    public RealmList<Menu> getMenus() {
        return realmGet$menus();
    }

    /**
     * Method to sets the menus of {@link DFEMenuModel}.
     *
     * @param menus {@link DFEMenuModel}.
     * @see RealmList<Menu>
     */
    public void setMenus(RealmList<Menu> menus) {
        realmSet$menus(menus);
    }

    /**
     * Method to returns the version of {@link DFEMenuModel}.
     *
     * @return version {@link DFEMenuModel}.
     */
    public String getVersion() {
        return realmGet$version();
    }

    /**
     * Method to sets the version of {@link DFEMenuModel}.
     *
     * @param version {@link DFEMenuModel}.
     * @see String
     */
    public void setVersion(String version) {
        realmSet$version(version);
    }

    /**
     * Method to returns the custom_fields of {@link DFEMenuModel}.
     *
     * @return custom_fields {@link DFEMenuModel}.
     */
    public String getCustom_fields() {
        return realmGet$custom_fields();
    }

    /**
     * Method to sets the custom_fields of {@link DFEMenuModel}.
     *
     * @param custom_fields {@link DFEMenuModel}.
     * @see String
     */
    public void setCustom_fields(String custom_fields) {
        realmSet$custom_fields(custom_fields);
    }

    /**
     * Method to returns template_fields of {@link DFEMenuModel}.
     *
     * @return template_fields {@link DFEMenuModel}.
     */
    public Object getTemplateFields() {

        // TextUtils.isEmpty treats null and "" alike, so both give null.
        if (!TextUtils.isEmpty(realmGet$template_fields())) {
            try {
                JSONObject mJSONObject = new JSONObject(realmGet$template_fields());
                return DFEUtilities.addToHashMap(mJSONObject);

            } catch (JSONException e) {
                // Text that is not a JSON object comes back as the raw string, so callers must
                // handle either the addToHashMap result or a String.
                return realmGet$template_fields();
            }
        }

        return null;
    }

    /**
     * Method to returns a template_fields object {@link DFEMenuModel}.
     *
     * @return template_fields object {@link DFEMenuModel}.
     */
    public TemplateFields getTemplateFieldsObject() {

        if (!TextUtils.isEmpty(realmGet$template_fields())) {
            try {
                JSONObject mJSONObject = new JSONObject(realmGet$template_fields());
                return new TemplateFields(mJSONObject);
            } catch (JSONException e) {
                // Unlike getTemplateFields, text that cannot be parsed gives null here rather than
                // the raw string.
                return null;
            }
        }

        return null;
    }

    /**
     * Method to sets the template_fields of {@link DFEMenuModel}.
     *
     * @param template_fields {@link DFEMenuModel}.
     * @see String
     */
    public void setTemplate_fields(String template_fields) {
        realmSet$template_fields(template_fields);
    }

    /**
     * Method to returns the template_fields of {@link DFEMenuModel}.
     *
     * @return template_fields {@link DFEMenuModel}.
     *
     */
    public String getTemplate_fields(){
        return realmGet$template_fields();
    }

    /**
     * This method is used to return the graphql formatted query for the pojo model.
     *
     * @return String query
     */
    @Override
    public String queryAll() {
        Gson gson = new Gson();
        // The template from init holds empty values, so only the field names, including nested
        // ones, shape the query.
        return DFEUtilities.jsonToGraphql(gson.toJson(init()));
    }


    /**
     * @return DFEMenuModel with one menu holding one item, used as query template
     * @see DFEMenuModel
     */
    private DFEMenuModel init() {

        // One Menu holding one MenuItem is added so the serialized template includes the nested
        // fields of both. Empty lists would serialize as [] and leave those fields out of the
        // query.
        DFEMenuModel menuModel = new DFEMenuModel();

        if (menuModel.realmGet$menus() != null) menuModel.realmGet$menus().add(new Menu());

        // get(0) is the Menu added above. The constructors of DFEMenuModel and Menu both set
        // non-null lists.
        if (menuModel.realmGet$menus().get(0) != null) {
            if (menuModel.realmGet$menus().get(0).realmGet$items() != null) {
                menuModel.realmGet$menus().get(0).realmGet$items().add(new MenuItem());
            }
        }

        return menuModel;
    }

    @Override
    public String realmGet$custom_fields() {
        return custom_fields;
    }

    @Override
    public RealmList<Menu> realmGet$menus() {
        return menus;
    }

    @Override
    public String realmGet$template_fields() {
        return template_fields;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public String realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$custom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    @Override
    public void realmSet$menus(RealmList menus) {
        // The parameter is a raw RealmList, as the proxy interface declares, so no element type is
        // checked here.
        this.menus = menus;
    }

    @Override
    public void realmSet$template_fields(String template_fields) {
        this.template_fields = template_fields;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$version(String version) {
        this.version = version;
    }

    /**
     * No nested model here carries a primary key, so there is nothing to fill in.
     */
    @Override
    public void setInnerModelPrimaryKey() {

    }
}
