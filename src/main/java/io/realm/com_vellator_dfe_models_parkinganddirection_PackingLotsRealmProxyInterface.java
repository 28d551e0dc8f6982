/*
 * Declares realmGet$ and realmSet$ accessors for the six persisted fields of PackingLots, in
 * alphabetical order.
 */
package io.realm;

import com.vellator.dfe.models.parkinganddirection.Coordinate;

/**
 * Accessor pairs that Realm's generated proxy implements for the persisted fields of PackingLots.
 */
public interface com_vellator_dfe_models_parkinganddirection_PackingLotsRealmProxyInterface {
    /**
     * coordinate links to a Coordinate object whose latitude and longitude are floats.
     */
    public Coordinate realmGet$coordinate();
    public void realmSet$coordinate(Coordinate value);
    public String realmGet$custom_fields();
    public void realmSet$custom_fields(String value);
    public String realmGet$descp();
    public void realmSet$descp(String value);
    public boolean realmGet$enable_navigation();
    public void realmSet$enable_navigation(boolean value);
    /**
     * media is a single String here, not a list as it is in DFEParkingAndDirectionModel.
     */
    public String realmGet$media();
    public void realmSet$media(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
}
