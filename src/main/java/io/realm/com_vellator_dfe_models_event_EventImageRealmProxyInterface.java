/*
 * Declares Realm getter and setter pairs for five fields: url and ratio as Strings, width and
 * height as ints, and a boolean fallback.
 */
package io.realm;

public interface com_vellator_dfe_models_event_EventImageRealmProxyInterface {
    public String realmGet$url();
    public void realmSet$url(String value);
    /**
     * ratio is kept as a String next to the numeric width and height.
     */
    public String realmGet$ratio();
    public void realmSet$ratio(String value);
    public int realmGet$width();
    public void realmSet$width(int value);
    public int realmGet$height();
    public void realmSet$height(int value);
    public boolean realmGet$fallback();
    public void realmSet$fallback(boolean value);
}
