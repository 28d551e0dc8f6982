/*
 * Describes one parking lot within a parking-and-direction record: a title, a description stored
 * as descp, a nested Coordinate, a media string, a navigation flag and custom fields kept as text.
 * Every field starts at "", false or a default Coordinate. The public accessors read and write
 * through realmGet$ and realmSet$, so a Realm-managed proxy can override storage access.
 */
package com.vellator.dfe.models.parkinganddirection;

import io.realm.RealmObject;
import io.realm.com_vellator_dfe_models_parkinganddirection_PackingLotsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PackingLots extends RealmObject
        implements com_vellator_dfe_models_parkinganddirection_PackingLotsRealmProxyInterface {

    private String title;
    private String descp;
    /**
     * The position is a nested Coordinate object rather than separate number fields on the lot.
     */
    private Coordinate coordinate;
    private String media;
    private boolean enable_navigation;
    /**
     * Kept as a String; stringifyMixField in DFEParkingAndDirectionModel turns a JSON object under
     * this key into text so it fits.
     */
    private String custom_fields;

    /** default constructor for RealmObject */
    public PackingLots() {
        // A managed proxy needs its Realm context injected before the realmSet$ calls below run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$title("");
        realmSet$descp("");
        // A new lot gets a fresh Coordinate at 0.0, 0.0 instead of null, so getCoordinate on an
        // unmanaged lot is non-null until setCoordinate(null) is called. This is why the sample
        // from DFEParkingAndDirectionModel.init includes coordinate fields.
        realmSet$coordinate(new Coordinate());
        realmSet$media("");
        realmSet$enable_navigation(false);
        realmSet$custom_fields("");
    }

    /** To get PackingLots title */
    public String getTitle() {
        return realmGet$title();
    }

    /** To set PackingLots title */
    public void setTitle(String title) {

        realmSet$title(title);
    }

    /** To get PackingLots descp */
    public String getDescription() {
        return realmGet$descp();
    }

    /** To set PackingLots descp */
    public void setDescription(String descp) {

        realmSet$descp(descp);
    }

    /** To get PackingLots coordinate */
    public Coordinate getCoordinate() {
        return realmGet$coordinate();
    }

    /** To set PackingLots coordinate */
    public void setCoordinate(Coordinate coordinate) {

        realmSet$coordinate(coordinate);
    }

    /** To get PackingLots media */
    public String getMedia() {
        return realmGet$media();
    }

    /** To set PackingLots media */
    public void getMedia(String media) {

        // This is the setter for media even though it is named getMedia; it overloads the getter
        // by taking a String and returns nothing.
        realmSet$media(media);
    }

    /** To get PackingLots enable_navigation */
    public boolean isEnableNavigation() {
        // isEnableNavigation reads enable_navigation, which starts false.
        return realmGet$enable_navigation();
    }

    /** To set PackingLots enable_navigation */
    public void setEnableNavigation(boolean enableNavigation) {

        realmSet$enable_navigation(enableNavigation);
    }

    /** To get PackingLots custom fields */
    public String getCustomFields() {
        return realmGet$custom_fields();
    }

    /** To set PackingLots custom fields */
    public void setCustomFields(String customFields) {

        realmSet$custom_fields(customFields);
    }

    @Override
    public Coordinate realmGet$coordinate() {
        return coordinate;
    }

    @Override
    public String realmGet$custom_fields() {
        return custom_fields;
    }

    @Override
    public String realmGet$descp() {
        return descp;
    }

    @Override
    public boolean realmGet$enable_navigation() {
        return enable_navigation;
    }

    @Override
    public String realmGet$media() {
        return media;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$coordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    @Override
    public void realmSet$custom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    @Override
    public void realmSet$descp(String descp) {
        this.descp = descp;
    }

    @Override
    public void realmSet$enable_navigation(boolean enable_navigation) {
        this.enable_navigation = enable_navigation;
    }

    @Override
    public void realmSet$media(String media) {
        this.media = media;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
