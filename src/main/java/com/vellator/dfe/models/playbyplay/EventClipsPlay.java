/*
 * Holds one clip record as a Realm object with three text values: a video URL, a thumbnail URL and
 * a stream name. The public getters and setters never touch the fields directly. They call the
 * realmGet$/realmSet$ methods, which here are plain field access and which a Realm proxy subclass
 * can override.
 */
package com.vellator.dfe.models.playbyplay;

import io.realm.RealmObject;
import io.realm.com_vellator_dfe_models_playbyplay_EventClipsPlayRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class EventClipsPlay extends RealmObject
        implements com_vellator_dfe_models_playbyplay_EventClipsPlayRealmProxyInterface {

    private String video_url;
    private String video_thumbnail_url;
    private String stream_name;

    public EventClipsPlay() {
        // A Realm proxy needs its object context injected before any accessor runs, so this has to
        // come before the setter calls below.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each value starts as an empty string rather than null.
        setVideo_url("");
        setVideo_thumbnail_url("");
        setStream_name("");
    }

    public String getVideo_url() {
        return realmGet$video_url();
    }

    public void setVideo_url(String video_url) {
        realmSet$video_url(video_url);
    }

    public String getVideo_thumbnail_url() {
        return realmGet$video_thumbnail_url();
    }

    public void setVideo_thumbnail_url(String video_thumbnail_url) {
        realmSet$video_thumbnail_url(video_thumbnail_url);
    }

    public String getStream_name() {
        return realmGet$stream_name();
    }

    public void setStream_name(String stream_name) {
        realmSet$stream_name(stream_name);
    }

    /**
     * On a plain, unmanaged instance these read and write the fields directly.
     */
    @Override
    public String realmGet$stream_name() {
        return stream_name;
    }

    @Override
    public String realmGet$video_thumbnail_url() {
        return video_thumbnail_url;
    }

    @Override
    public String realmGet$video_url() {
        return video_url;
    }

    @Override
    public void realmSet$stream_name(String stream_name) {
        this.stream_name = stream_name;
    }

    @Override
    public void realmSet$video_thumbnail_url(String video_thumbnail_url) {
        this.video_thumbnail_url = video_thumbnail_url;
    }

    @Override
    public void realmSet$video_url(String video_url) {
        this.video_url = video_url;
    }
}
