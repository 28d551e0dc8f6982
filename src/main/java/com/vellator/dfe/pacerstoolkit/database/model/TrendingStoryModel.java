/*
 * A data holder that Gson fills from a stories record by its SerializedName keys and Room stores
 * as one row of trending_stories. The renamed fields use the same snake_case name in JSON and in
 * the table, and the fields without ColumnInfo use the field name as the column name. videoDetail
 * goes through PacersTypeConverters as JSON text.
 */
package com.vellator.dfe.pacerstoolkit.database.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * One story of the DFE custom schema "stories", parsed by Gson from the record and kept in Room
 * under its uid. video_detail is set on video stories only.
 */
@Entity(tableName = "trending_stories")
public class TrendingStoryModel {

    /**
     * The primary key, so TrendingStoryDao's REPLACE insert overwrites a story with the same uid;
     * the empty default keeps the non-null column filled when a record has no uid key.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("uid")
    private String uid = "";

    @SerializedName("title")
    private String title;

    /**
     * Where the story is shown, e.g. "home".
     */
    @SerializedName("category")
    private String category;

    /**
     * Only "completed" stories are ready to show.
     */
    @SerializedName("status")
    private String status;

    /**
     * "Image" or "Video".
     */
    @ColumnInfo(name = "story_type")
    @SerializedName("story_type")
    private String storyType;

    @SerializedName("image")
    private String image;

    @ColumnInfo(name = "image_overlay")
    @SerializedName("image_overlay")
    private String imageOverlay;

    /**
     * Stored as a single JSON text column through the VideoDetail converters; a null value for a
     * non-video story is stored as null.
     */
    @ColumnInfo(name = "video_detail")
    @SerializedName("video_detail")
    private VideoDetail videoDetail;

    /**
     * Epoch milliseconds of the last change.
     */
    @ColumnInfo(name = "updated_at")
    @SerializedName("updated_at")
    private Long updatedAt;

    /**
     * Room reads and writes each private field through its getter and setter pair, so a new stored
     * field needs both.
     */
    @NonNull
    public String getUid() {
        return uid;
    }

    /**
     * The NonNull annotation matches the primary key column, which Room creates as NOT NULL.
     */
    public void setUid(@NonNull String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStoryType() {
        return storyType;
    }

    public void setStoryType(String storyType) {
        this.storyType = storyType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageOverlay() {
        return imageOverlay;
    }

    public void setImageOverlay(String imageOverlay) {
        this.imageOverlay = imageOverlay;
    }

    public VideoDetail getVideoDetail() {
        return videoDetail;
    }

    public void setVideoDetail(VideoDetail videoDetail) {
        this.videoDetail = videoDetail;
    }

    /**
     * Boxed, so this is null when the record has no updated_at.
     */
    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
