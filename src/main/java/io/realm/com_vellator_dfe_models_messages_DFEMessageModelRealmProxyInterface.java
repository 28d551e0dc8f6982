package io.realm;

/**
 * Accessor pairs that Realm's generated proxy implements for the persisted fields of DFEMessageModel.
 */
public interface com_vellator_dfe_models_messages_DFEMessageModelRealmProxyInterface {
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$log_type();
    public void realmSet$log_type(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public String realmGet$custom_fields();
    public void realmSet$custom_fields(String value);
}
