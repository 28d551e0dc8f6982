/*
 * Declares the Realm accessor pair, realmGet$config and realmSet$config, for a single String
 * field.
 */
package io.realm;

public interface com_vellator_dfe_models_customservice_DFEServiceModelRealmProxyInterface {
    public String realmGet$config();
    public void realmSet$config(String value);
}
