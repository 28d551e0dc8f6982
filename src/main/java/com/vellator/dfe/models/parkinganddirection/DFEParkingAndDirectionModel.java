/*
 * Models one parking-and-direction record that Realm stores under its uid. It holds a version, a
 * list of media strings, short info and buy-parking text, a list of PackingLots, and custom and
 * template fields kept as text. Public accessors go through realmGet$ and realmSet$ methods.
 * Template fields are parsed on read, either into the result of DFEUtilities.addToHashMap or into
 * a TemplateFields object. The static stringifyMixField reshapes raw JSON so each parking lot's
 * custom_fields becomes text, and queryAll converts a default sample of the model through Gson and
 * DFEUtilities.jsonToGraphql.
 */
package com.vellator.dfe.models.parkinganddirection;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_vellator_dfe_models_parkinganddirection_DFEParkingAndDirectionModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DFEParkingAndDirectionModel extends RealmObject implements DFEBaseDataModel,
        com_vellator_dfe_models_parkinganddirection_DFEParkingAndDirectionModelRealmProxyInterface {

    /**
     * uid is the Realm primary key, so stored records need distinct values; the constructor starts
     * it as "".
     */
    @PrimaryKey
    private String uid;
    private String version;
    private RealmList<String> media;
    private String short_info;
    private String buy_parking;
    private RealmList<PackingLots> parking_lots;
    /**
     * custom_fields stays as raw text; unlike template_fields, it has no parsing getter.
     */
    private String custom_fields;
    /**
     * template_fields holds JSON text that getTemplateFields and getTemplateFieldsObject parse
     * again on every call, with no cached result.
     */
    private String template_fields;

    /** Default constructor for RealmObject */
    public DFEParkingAndDirectionModel() {
        // Fields start as "" and as empty lists rather than null, so a fresh instance can be
        // serialized and its lists appended to, as init does with parking_lots.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$uid("");
        realmSet$version("");
        realmSet$media(new RealmList<>());
        realmSet$short_info("");
        realmSet$buy_parking("");
        realmSet$parking_lots(new RealmList<>());
        realmSet$custom_fields("");
        realmSet$template_fields("");
    }

    /** To get Parking and Direction uid */
    public String getUid() {
        return realmGet$uid();
    }

    /** To set Parking and Direction uid */
    public void setUid(String uid) {

        realmSet$uid(uid);
    }

    /** To get version */
    public String getVersion() {
        return realmGet$version();
    }

    /** To set version */
    public void setVersion(String version) {

        realmSet$version(version);
    }

    /** To get Parking and Direction media */
    public RealmList<String> getMedia() {
        return realmGet$media();
    }

    /** To set Parking and Direction media */
    public void setMedia(RealmList<String> media) {

        realmSet$media(media);
    }

    /** To get ParkingAndDirection short info */
    public String getShortInfo() {
        return realmGet$short_info();
    }

    /** To set Parking and Direction short info */
    public void setShortInfo(String short_info) {

        realmSet$short_info(short_info);
    }

    /** To get Parking and Direction buy parking */
    public String getBuyParking() {
        return realmGet$buy_parking();
    }

    /** To set Parking and Direction buy parking */
    public void setBuyParking(String buy_parking) {

        realmSet$buy_parking(buy_parking);
    }

    /** To get Parking and Direction parking lots */
    public RealmList<PackingLots> getParkingLots() {
        return realmGet$parking_lots();
    }

    /** To set Parking and Direction parking lots */
    public void setParkingLots(RealmList<PackingLots> parkingLots) {

        realmSet$parking_lots(parkingLots);
    }

    /** To get custom_fields */
    public String getCustom_fields() {
        return realmGet$custom_fields();
    }

    /** To set custom fields */
    public void setCustom_fields(String custom_fields) {

        realmSet$custom_fields(custom_fields);
    }

    /**
     * To get Parking and Direction template fields
     *
     * TemplateFields is returned as Hashmap.
     * Change this getter method to "getTemplateFieldsObject" for getting object of model TemplateFields.
     *
     * @return Object
     */
    public Object getTemplateFields() {

        Object object = null;

        // TextUtils.isEmpty is true for both null and "", so either case returns null. Valid JSON
        // such as {"a":1} yields the result of DFEUtilities.addToHashMap. Text that is not a JSON
        // object, such as plain words, falls into the catch and comes back as the raw String, so
        // callers can get a map result, a String or null.
        if (!TextUtils.isEmpty(realmGet$template_fields())) {

            try {
                JSONObject templateFieldJsonObject = new JSONObject(realmGet$template_fields());
                object = DFEUtilities.addToHashMap(templateFieldJsonObject);
            } catch (JSONException jsonException) {
                object = realmGet$template_fields();
            }
        }
        return object;
    }

    /** To get TemplateFields object */
    public TemplateFields getTemplateFieldsObject() {

        TemplateFields templateFields = null;

        // Unlike getTemplateFields, a parse failure is swallowed here, so null means the template
        // text was absent, empty or not a JSON object.
        if (!TextUtils.isEmpty(realmGet$template_fields())) {

            try {
                JSONObject jsonObject = new JSONObject(realmGet$template_fields());
                templateFields = new TemplateFields(jsonObject);
            } catch (JSONException e) { }
        }
        return templateFields;
    }

    /** To set TemplateFields */
    public void setTemplate_fields(String templateFields) {

        realmSet$template_fields(templateFields);
    }

    /** To get TemplateFields */
    public String getTemplate_fields() {
        return realmGet$template_fields();
    }

    /**
     * Converts the custom_fields of each parking lot into a JSON string
     *
     * @return JSONObject
     */
    public static JSONObject stringifyMixField(JSONObject rida_json) {

        // Input that DFEUtilities.isNullJSON rejects returns null at once; every other path
        // returns the same object that was passed in, modified in place.
        if (DFEUtilities.isNullJSON(rida_json)) {
            return null;
        }

        try {

            // optJSONArray gives null when parking_lots is missing or is not an array.
            JSONArray parking_lots = rida_json.optJSONArray("parking_lots");

            if (DFEUtilities.isListNotNull(parking_lots)) {

                for (int i = 0; i < parking_lots.length(); i++) {

                    // getJSONObject throws JSONException when an element is not an object. The
                    // catch below then ends the loop, leaving earlier lots converted and later
                    // ones untouched, and the input is still returned.
                    JSONObject train_object = parking_lots.getJSONObject(i);

                    if (!DFEUtilities.isNullJSON(train_object)) {

                        Object object = train_object.opt("custom_fields");

                        if (!DFEUtilities.isNullJSON(object)) {
                            // For example, a lot whose custom_fields is the object {"x":1} ends up
                            // with custom_fields as the string {"x":1}, which fits the String
                            // custom_fields field of PackingLots; a value that is already a string
                            // keeps its text.
                            String string_object = object.toString();
                            train_object.put("custom_fields", string_object);
                        }
                    }
                }
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return rida_json;
    }

    @Override
    public String queryAll() {

        // Serializes a default sample built by init with Gson and hands that JSON to
        // DFEUtilities.jsonToGraphql, returning its result; no stored data is read.
        Gson gson = new Gson();
        DFEParkingAndDirectionModel DFEParkingAndDirectionModel = init();
        String json = gson.toJson(DFEParkingAndDirectionModel);
        return DFEUtilities.jsonToGraphql(json);
    }

    /** Init dummy data for matching the graph constraints */
    public DFEParkingAndDirectionModel init() {

        DFEParkingAndDirectionModel dfeParkingAndDirectionModel = new DFEParkingAndDirectionModel();

        // One default PackingLots is added so the sample JSON carries a lot's fields, including
        // its nested Coordinate, instead of an empty parking_lots array.
        RealmList<PackingLots> dfePackingLotsList = dfeParkingAndDirectionModel.realmGet$parking_lots();
        dfePackingLotsList.add(new PackingLots());

        return dfeParkingAndDirectionModel;
    }

    /**
     * Realm-managed proxy subclasses can override these realmGet$ and realmSet$ methods; on a
     * plain instance they just read and write the fields.
     */
    @Override
    public String realmGet$buy_parking() {
        return buy_parking;
    }

    @Override
    public String realmGet$custom_fields() {
        return custom_fields;
    }

    @Override
    public RealmList realmGet$media() {
        return media;
    }

    @Override
    public RealmList realmGet$parking_lots() {
        return parking_lots;
    }

    @Override
    public String realmGet$short_info() {
        return short_info;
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
    public void realmSet$buy_parking(String buy_parking) {
        this.buy_parking = buy_parking;
    }

    @Override
    public void realmSet$custom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    @Override
    public void realmSet$media(RealmList media) {
        this.media = media;
    }

    @Override
    public void realmSet$parking_lots(RealmList parking_lots) {
        this.parking_lots = parking_lots;
    }

    @Override
    public void realmSet$short_info(String short_info) {
        this.short_info = short_info;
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

    /** Set primary key of inner model */
    @Override
    public void setInnerModelPrimaryKey() { }
}
