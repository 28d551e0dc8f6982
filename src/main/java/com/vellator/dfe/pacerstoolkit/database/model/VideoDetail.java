/*
 * Holds one video record parsed by Gson. Each field is filled from the JSON key named in its
 * SerializedName annotation rather than from the Java field name, and is exposed through plain
 * getters and setters.
 */
package com.vellator.dfe.pacerstoolkit.database.model;

import com.google.gson.annotations.SerializedName;

public class VideoDetail {
    /**
     * Parsing depends on the annotation values matching the incoming JSON keys, so renaming a Java
     * field leaves parsing unchanged.
     */
    @SerializedName("uri")
    private String uri;
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("hls_link")
    private String hlsLink;
    @SerializedName("picture_id")
    private String pictureId;
    @SerializedName("duration")
    private Integer duration;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getHlsLink() {
        return hlsLink;
    }

    public void setHlsLink(String hlsLink) {
        this.hlsLink = hlsLink;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }
}
