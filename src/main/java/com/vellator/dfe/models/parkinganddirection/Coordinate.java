/*
 * Holds a latitude and longitude pair as a Realm object, with both values starting at 0.0. The
 * public getters and setters call the realmGet$ and realmSet$ methods instead of touching the
 * fields. A Realm-managed proxy subclass can override those methods to read and write the
 * database, while a plain instance uses its own fields.
 */
package com.vellator.dfe.models.parkinganddirection;

import io.realm.RealmObject;
import io.realm.com_vellator_dfe_models_parkinganddirection_CoordinateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Coordinate extends RealmObject
        implements com_vellator_dfe_models_parkinganddirection_CoordinateRealmProxyInterface {

    private float latitude;
    private float longitude;

    /** Default constructor for RealmObject */
    public Coordinate() {
        // A managed proxy needs its Realm context before the setters below run, because its
        // overridden setters write through that context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$latitude((float) 0.0);
        realmSet$longitude((float) 0.0);
    }

    /** To get Latitude */
    public float getLatitude() {
        return realmGet$latitude();
    }

    /** To set Latitude */
    public void setLatitude(float latitude) {

        realmSet$latitude(latitude);
    }

    /** To get Longitude */
    public float getLongitude() {
        return realmGet$longitude();
    }

    /** To set Longitude */
    public void setLongitude(float longitude) {

        realmSet$longitude(longitude);
    }

    @Override
    public float realmGet$latitude() {
        return latitude;
    }

    @Override
    public float realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$latitude(float latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(float longitude) {
        this.longitude = longitude;
    }
}
