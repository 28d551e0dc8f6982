/*
 * Holds one message record stored by Realm, keyed by uid, with log type, key, message text and
 * custom fields, all as strings. The public getters and setters go through the realmGet$/realmSet$
 * accessors, which read and write the private fields here; Realm's managed proxies override those
 * accessors to reach the database. queryAll serialises a blank instance with Gson and turns that
 * JSON into a GraphQL field selection through DFEUtilities.jsonToGraphql, so the field set of this
 * class decides what the query requests.
 */
package com.vellator.dfe.models.messages;

import com.google.gson.Gson;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_vellator_dfe_models_messages_DFEMessageModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Model class that contains the {@link DFEMessageModel} data
 */
public class DFEMessageModel extends RealmObject implements DFEBaseDataModel,
        com_vellator_dfe_models_messages_DFEMessageModelRealmProxyInterface {
    /**
     * uid is the Realm primary key, so it must be unique among stored message records.
     */
    @PrimaryKey
    private String uid;
    private String log_type;
    private String key;
    private String message;
    private String custom_fields;

    public DFEMessageModel() {
        // A managed proxy gets its Realm context injected before the setters below run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every field starts as an empty string rather than null, so Gson, which skips null fields
        // by default, still writes each key when queryAll serialises a fresh instance.
        realmSet$uid("");
        realmSet$log_type("");
        realmSet$key("");
        realmSet$message("");
        realmSet$custom_fields("");
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public String getLogType() {
        return realmGet$log_type();
    }

    public void setLogType(String message_type) {
        realmSet$log_type(message_type);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getMessage() {
        return realmGet$message();
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public String getCustomFields() {
        return realmGet$custom_fields();
    }

    public void setCustomFields(String custom_fields) {
        realmSet$custom_fields(custom_fields);
    }

    /**
     * Only the keys of the serialised blank instance matter to the query; adding a field to this
     * class adds it to the selection.
     */
    @Override
    public String queryAll() {
        String query = new Gson().toJson(init());
        query = DFEUtilities.jsonToGraphql(query);
        return query;
    }

    /**
     * Returns a new unmanaged instance whose defaults are all empty strings.
     */
    private DFEMessageModel init() {
        return new DFEMessageModel();
    }

    /**
     * Does nothing for this model, which holds no nested Realm objects.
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
    public String realmGet$log_type() {
        return log_type;
    }

    @Override
    public void realmSet$log_type(String log_type) {
        this.log_type = log_type;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public String realmGet$custom_fields() {
        return custom_fields;
    }

    @Override
    public void realmSet$custom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }
}
