/*
 * Realm-persisted topic record keyed by uid, holding String and boolean settings, including a
 * service name and location fields. Besides its accessors, it implements DFEBaseDataModel.
 * queryAll serializes a fresh default instance to JSON with Gson and hands that to
 * DFEUtilities.jsonToGraphql.
 */
package com.vellator.dfe.models.topics;

import com.google.gson.Gson;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DFETopic extends RealmObject implements DFEBaseDataModel {

    @PrimaryKey
    private String uid;

    private String name;
    private String key;
    private String service;
    private String description;
    /**
     * Not set in the constructor, so it starts false, as isLocEnabled does.
     */
    private boolean inbuilt;
    private String custom_fields;
    private String location;
    private boolean isLocEnabled;

    /**
     * Gson leaves out null fields by default. Setting every String to an empty string here makes
     * each one appear as a key in the JSON that queryAll builds.
     */
    public DFETopic() {
        setUid("");
        setName("");
        setKey("");
        setService("");
        setDescription("");
        setCustom_fields("");
        setLocation("");
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isInbuilt() {
        return inbuilt;
    }

    public void setInbuilt(boolean inbuilt) {
        this.inbuilt = inbuilt;
    }

    public String getCustom_fields() {
        return custom_fields;
    }

    public void setCustom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    public String getLocation() {
		return location;
	}

    public void setLocation(String location) {
		this.location = location;
	}
    
    public boolean isLocEnabled() {
    	return isLocEnabled;
    }
    
    public void setLocEnabled(boolean isLocEnabled) {
    	this.isLocEnabled = isLocEnabled;
    }

	/**
	 * The result depends only on this class's field names and defaults, never on this object's
	 * stored values, because it serializes a new instance from init.
	 */
	@Override
    public String queryAll() {
        return DFEUtilities.jsonToGraphql(new Gson().toJson(init()));
    }

    /**
     * Returns an unmanaged default object, so Gson reads plain fields rather than a Realm-managed
     * instance.
     */
    private DFETopic init() {
        return new DFETopic();
    }

    @Override
    public void setInnerModelPrimaryKey() {

    }
}
