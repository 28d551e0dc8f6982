/*
 * Declares realmGet$ and realmSet$ accessors for the 20 persisted fields of DFECoachModel, in
 * alphabetical order: seventeen Strings, the boolean hide, and the ints order and year.
 */
package io.realm;

/**
 * Accessor pairs that Realm's generated proxy implements for the persisted fields of DFECoachModel.
 */
public interface com_vellator_dfe_models_coach_DFECoachModelRealmProxyInterface {
    public String realmGet$action_image_url();
    public void realmSet$action_image_url(String value);
    /**
     * age and dob are Strings, not numbers or dates, so comparing them is textual ("9" sorts after
     * "10"), and no format is enforced here.
     */
    public String realmGet$age();
    public void realmSet$age(String value);
    public String realmGet$bio();
    public void realmSet$bio(String value);
    public String realmGet$college();
    public void realmSet$college(String value);
    public String realmGet$cs_custom_fields();
    public void realmSet$cs_custom_fields(String value);
    public String realmGet$ct();
    public void realmSet$ct(String value);
    public String realmGet$custom_fields();
    public void realmSet$custom_fields(String value);
    public String realmGet$dob();
    public void realmSet$dob(String value);
    public String realmGet$fn();
    public void realmSet$fn(String value);
    public String realmGet$headshot_image_url();
    public void realmSet$headshot_image_url(String value);
    /**
     * hide is a primitive boolean, so every record reads back true or false and never null.
     */
    public boolean realmGet$hide();
    public void realmSet$hide(boolean value);
    public String realmGet$league_id();
    public void realmSet$league_id(String value);
    public String realmGet$ln();
    public void realmSet$ln(String value);
    /**
     * order is an int, so sorting coaches by it is numeric (2 before 10), unlike sorting by the
     * String fields.
     */
    public int realmGet$order();
    public void realmSet$order(int value);
    public String realmGet$pid();
    public void realmSet$pid(String value);
    public String realmGet$season_id();
    public void realmSet$season_id(String value);
    public String realmGet$template_fields();
    public void realmSet$template_fields(String value);
    public String realmGet$tid();
    public void realmSet$tid(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public int realmGet$year();
    public void realmSet$year(int value);
}
