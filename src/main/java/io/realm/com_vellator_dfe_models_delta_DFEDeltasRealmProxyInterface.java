/*
 * Declares Realm getter and setter pairs for four fields: class_name, collection_name and uid as
 * Strings, and timestamp.
 */
package io.realm;

public interface com_vellator_dfe_models_delta_DFEDeltasRealmProxyInterface {
    public String realmGet$class_name();
    public void realmSet$class_name(String value);
    public String realmGet$collection_name();
    public void realmSet$collection_name(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    /**
     * timestamp is a primitive long, so it can never be null.
     */
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
}
