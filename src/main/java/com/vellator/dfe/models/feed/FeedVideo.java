/*
 * Realm-persisted record describing one video with a type, a URL and a bitrate, all kept as
 * strings behind plain getters and setters.
 */
package com.vellator.dfe.models.feed;

import io.realm.RealmObject;

public class FeedVideo extends RealmObject {

    /**
     * Fields
     */

    private String video_type;
    private String url;
    private String bitrate;

    /**
     * Getters & Setters
     */

    public String getVideoType() {
        return video_type;
    }

    public void setVideoType(String video_type) {
        this.video_type = video_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * Constructor
     */

    public FeedVideo() {
        // Every field starts as an empty string, so a new instance reads back no nulls.
        this.video_type = "";
        this.url = "";
        this.bitrate = "";
    }
}
