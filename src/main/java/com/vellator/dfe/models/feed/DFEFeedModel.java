package com.vellator.dfe.models.feed;

import com.google.gson.Gson;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Class representing one news feed: an article, a gallery or a video.
 *
 * @see RealmObject
 * @see DFEBaseDataModel
 */
public class DFEFeedModel extends RealmObject implements DFEBaseDataModel {

    //  Respective fields
    @PrimaryKey
    private String uid;
    // feed id, opened by the article, gallery and video screens
    private String newsid;
    // "article", "gallery" or "video"
    private String feed_type;
    private String title;
    private String summary;
    // html body of an article
    private String content;
    // page of the feed on the web
    private String web_url;
    private String published_date;
    private RealmList<FeedMedia> media;
    private FeedTaxanomy taxonomy;

    //  custom field json data
    private String custom_fields;

    //  template field json data
    private String template_fields;

    /**
     * Every field gets a non-null default because queryAll serializes a fresh instance with Gson,
     * which skips null fields. Realm also needs this public no-argument constructor.
     */
    public DFEFeedModel() {
        this.uid = "";
        this.newsid = "";
        this.feed_type = "";
        this.title = "";
        this.summary = "";
        this.content = "";
        this.web_url = "";
        this.published_date = "";
        this.media = new RealmList<>();
        this.taxonomy = new FeedTaxanomy();
        this.custom_fields = "";
        this.template_fields = "";
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * @return {@link String} id of the feed
     */
    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    /**
     * @return {@link String} "article", "gallery" or "video"
     */
    public String getFeedType() {
        return feed_type;
    }

    public void setFeedType(String feedType) {
        this.feed_type = feedType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWebUrl() {
        return web_url;
    }

    public void setWebUrl(String webUrl) {
        this.web_url = webUrl;
    }

    /**
     * @return {@link String} publish time, as the server sends it
     */
    public String getPublishedDate() {
        return published_date;
    }

    public void setPublishedDate(String publishedDate) {
        this.published_date = publishedDate;
    }

    /**
     * @return the images of a gallery, the cover image of an article, or the video entry
     */
    public RealmList<FeedMedia> getMedia() {
        return media;
    }

    public void setMedia(RealmList<FeedMedia> media) {
        this.media = media;
    }

    /**
     * @return {@link FeedTaxanomy} teams, players, games and sections the feed is tagged with
     */
    public FeedTaxanomy getTaxonomy() {
        return taxonomy;
    }

    public void setTaxonomy(FeedTaxanomy taxonomy) {
        this.taxonomy = taxonomy;
    }

    public String getCustom_fields() {
        return custom_fields;
    }

    public void setCustom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    public String getTemplate_fields() {
        return template_fields;
    }

    public void setTemplate_fields(String template_fields) {
        this.template_fields = template_fields;
    }

    /**
     * Left empty: the nested media and taxonomy carry no primary key.
     */
    @Override
    public void setInnerModelPrimaryKey() {

    }

    /**
     * Method to return query all string
     *
     * @return {@link String} graphql
     */
    @Override
    public String queryAll() {
        return DFEUtilities.jsonToGraphql(new Gson().toJson(init()));
    }

    /**
     * One placeholder media entry, holding one raw size and one video rendition, is added so the
     * nested fields serialize instead of an empty array.
     *
     * @return {@link DFEFeedModel} template of the query
     */
    private DFEFeedModel init() {
        DFEFeedModel model = new DFEFeedModel();
        FeedMedia feedMedia = new FeedMedia();
        feedMedia.getRaw().add(new MediaRaw());
        feedMedia.getVideo().add(new FeedVideo());
        model.getMedia().add(feedMedia);
        return model;
    }
}
