/*
 * Realm-persisted record of a clip holding three strings, a video URL, a thumbnail URL and a
 * stream name, each read and written through a plain getter and setter.
 */
package com.vellator.dfe.models.wsc;

import io.realm.RealmObject;

public class EventClips extends RealmObject {

    private String video_url;
    private String video_thumbnail_url;
    private String stream_name;

    /**
     * Starts every field as an empty string, so getters return "" rather than null until a setter
     * stores another value.
     */
    public EventClips() {
        super();
        setVideo_url("");
        setVideo_thumbnail_url("");
        setStream_name("");
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_thumbnail_url() {
        return video_thumbnail_url;
    }

    public void setVideo_thumbnail_url(String video_thumbnail_url) {
        this.video_thumbnail_url = video_thumbnail_url;
    }

    public String getStream_name() {
        return stream_name;
    }

    public void setStream_name(String stream_name) {
        this.stream_name = stream_name;
    }
}
