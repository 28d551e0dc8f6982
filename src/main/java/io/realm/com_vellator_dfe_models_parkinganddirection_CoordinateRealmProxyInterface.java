package io.realm;

/**
 * Accessor pairs that Realm's generated proxy implements for the persisted fields of Coordinate.
 */
public interface com_vellator_dfe_models_parkinganddirection_CoordinateRealmProxyInterface {
    public float realmGet$latitude();
    public void realmSet$latitude(float value);
    public float realmGet$longitude();
    public void realmSet$longitude(float value);
}
