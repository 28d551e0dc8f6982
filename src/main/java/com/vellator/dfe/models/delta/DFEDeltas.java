/*
 * Realm-stored record with uid as primary key, a collection name, a class name and a long
 * timestamp. The constructor fills every field with an empty string or 0, so a new instance holds
 * no nulls. queryAll serializes such a default instance through Gson and passes the result to
 * DFEUtilities.jsonToGraphql.
 */
package com.vellator.dfe.models.delta;

import com.google.gson.Gson;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DFEDeltas extends RealmObject implements DFEBaseDataModel {

    /**
     * As a Realm primary key, uid must be unique among stored records, so the empty default has to
     * be replaced before a second record is stored.
     */
    @PrimaryKey
    private String uid;
    private String collection_name;
    private String class_name;
    private long timestamp;

    public DFEDeltas() {
        this.setUid("");
        this.setCollection_name("");
        this.setClass_name("");
        this.setTimestamp(0);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCollection_name() {
        return collection_name;
    }

    public void setCollection_name(String collection_name) {
        this.collection_name = collection_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String queryAll() {
        // Serializes a new default instance, so the result does not depend on this record's
        // values.
        return DFEUtilities.jsonToGraphql(new Gson().toJson(init()));
    }

    private DFEDeltas init() {
        return new DFEDeltas();
    }

    @Override
    public void setInnerModelPrimaryKey() {

    }
}
