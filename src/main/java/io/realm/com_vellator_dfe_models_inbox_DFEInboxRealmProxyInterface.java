package io.realm;

/**
 * Accessor pairs that Realm's generated proxy implements for the persisted fields of DFEInbox.
 */
public interface com_vellator_dfe_models_inbox_DFEInboxRealmProxyInterface {
    public String realmGet$body();
    public void realmSet$body(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
}
