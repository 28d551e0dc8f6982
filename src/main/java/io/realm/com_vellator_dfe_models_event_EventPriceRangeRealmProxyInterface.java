/*
 * Declares Realm getter and setter pairs for four fields: type and currency as Strings, and min
 * and max as primitive floats.
 */
package io.realm;

public interface com_vellator_dfe_models_event_EventPriceRangeRealmProxyInterface {
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
    public float realmGet$min();
    public void realmSet$min(float value);
    public float realmGet$max();
    public void realmSet$max(float value);
}
