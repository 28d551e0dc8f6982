/*
 * Declares realmGet$ and realmSet$ accessors for the eight persisted fields of
 * DFEParkingAndDirectionModel, in alphabetical order: six Strings and two lists.
 */
package io.realm;

/**
 * Accessor pairs that Realm's generated proxy implements for the persisted fields of DFEParkingAndDirectionModel.
 */
public interface com_vellator_dfe_models_parkinganddirection_DFEParkingAndDirectionModelRealmProxyInterface {
    public String realmGet$buy_parking();
    public void realmSet$buy_parking(String value);
    public String realmGet$custom_fields();
    public void realmSet$custom_fields(String value);
    /**
     * media and parking_lots use RealmList with no element type, so an element read from either
     * comes back as Object and the caller has to cast it.
     */
    public RealmList realmGet$media();
    public void realmSet$media(RealmList value);
    public RealmList realmGet$parking_lots();
    public void realmSet$parking_lots(RealmList value);
    public String realmGet$short_info();
    public void realmSet$short_info(String value);
    public String realmGet$template_fields();
    public void realmSet$template_fields(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$version();
    public void realmSet$version(String value);
}
