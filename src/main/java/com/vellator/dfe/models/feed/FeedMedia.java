package com.vellator.dfe.models.feed;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One media entry of a feed: an image in its crops, or a video with its renditions.
 *
 * @see RealmObject
 */
public class FeedMedia extends RealmObject {

    // "image" or "video"
    private String type;
    private String title;
    private String caption;
    private String credit;
    // image urls of the crops
    private String portrait;
    private String landscape;
    private String thumbnail;
    // the source image sizes
    private RealmList<MediaRaw> raw;
    // the video renditions, for a video entry
    private RealmList<FeedVideo> video;

    /**
     * Strings start empty and lists empty, never null, so a new entry can be read and queried
     * without null checks.
     */
    public FeedMedia() {
        this.type = "";
        this.title = "";
        this.caption = "";
        this.credit = "";
        this.portrait = "";
        this.landscape = "";
        this.thumbnail = "";
        this.raw = new RealmList<>();
        this.video = new RealmList<>();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    /**
     * @return {@link String} url of the portrait crop, shown by the gallery pages
     */
    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getLandscape() {
        return landscape;
    }

    public void setLandscape(String landscape) {
        this.landscape = landscape;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public RealmList<MediaRaw> getRaw() {
        return raw;
    }

    public void setRaw(RealmList<MediaRaw> raw) {
        this.raw = raw;
    }

    public RealmList<FeedVideo> getVideo() {
        return video;
    }

    public void setVideo(RealmList<FeedVideo> video) {
        this.video = video;
    }
}
