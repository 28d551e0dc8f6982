/*
 * Declares Realm getter and setter pairs for fifteen fields: ten Strings, the boxed Float
 * publish_date, the int event_id, and teams, tags and players as lists of Strings.
 */
package io.realm;

public interface com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface {
    public String realmGet$action_paramter();
    public void realmSet$action_paramter(String value);
    public String realmGet$period();
    public void realmSet$period(String value);
    /**
     * publish_date is a boxed Float, so unlike the primitive fields it can be null.
     */
    public Float realmGet$publish_date();
    public void realmSet$publish_date(Float value);
    public String realmGet$nid();
    public void realmSet$nid(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * event_id is an int here, unlike the String event_id of the event model proxy interface.
     */
    public int realmGet$event_id();
    public void realmSet$event_id(int value);
    public String realmGet$event_type();
    public void realmSet$event_type(String value);
    public String realmGet$action_type();
    public void realmSet$action_type(String value);
    /**
     * teams, tags and players each hold plain Strings rather than model objects.
     */
    public RealmList<String> realmGet$teams();
    public void realmSet$teams(RealmList<String> value);
    public String realmGet$content_type();
    public void realmSet$content_type(String value);
    public RealmList<String> realmGet$tags();
    public void realmSet$tags(RealmList<String> value);
    public String realmGet$template_fields();
    public void realmSet$template_fields(String value);
    public String realmGet$gid();
    public void realmSet$gid(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public RealmList<String> realmGet$players();
    public void realmSet$players(RealmList<String> value);
}
