package com.vellator.dfe.models.event;

import io.realm.RealmObject;

/**
 * One entry of an event's images list. Ratio and url are kept as plain strings.
 */
public class EventImage extends RealmObject {

    private String ratio;

    private String url;

    private int width;

    private int height;

    private boolean fallback;


    /**
     * Non-null defaults keep every field in the Gson output that queryAll in DFEEventModel uses to
     * list the image fields. Width and height are not checked for being positive.
     */
    public EventImage() {
        setRatio("");
        setUrl("");
        setWidth(0);
        setHeight(0);
        setFallback(false);
    }

    /**
     * Returns ratio
     *
     * @return string
     */
    public String getRatio() {
        return ratio;
    }

    /**
     * Sets  ratio
     *
     * @param ratio
     */
    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    /**
     * Returns url
     *
     * @return string
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets  url
     *
     * @param url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns width
     *
     * @return Integer
     */
    public int getWidth() {
        return width;
    }

    /**
     * Sets  width
     *
     * @param width
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Returns height
     *
     * @return Integer
     */
    public int getHeight() {
        return height;
    }

    /**
     * Sets  height
     *
     * @param height
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns fallback
     *
     * @return boolean
     */
    public boolean isFallback() {
        return fallback;
    }

    /**
     * Sets  fallback
     *
     * @param fallback
     */
    public void setFallback(boolean fallback) {
        this.fallback = fallback;
    }

}
