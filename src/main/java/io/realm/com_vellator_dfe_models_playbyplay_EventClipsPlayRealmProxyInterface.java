package io.realm;

/**
 * Accessor pairs that Realm's generated proxy implements for the persisted fields of EventClipsPlay.
 */
public interface com_vellator_dfe_models_playbyplay_EventClipsPlayRealmProxyInterface {
    public String realmGet$stream_name();
    public void realmSet$stream_name(String value);
    public String realmGet$video_thumbnail_url();
    public void realmSet$video_thumbnail_url(String value);
    public String realmGet$video_url();
    public void realmSet$video_url(String value);
}
