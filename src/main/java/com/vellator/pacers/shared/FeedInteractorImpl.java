/*
 * Turns taps on feed items into an analytics event followed by navigation through RouterManager.
 * There are two item families: DFEFeedModel items reported through triggerEvents, and the
 * FeatureFeedItem subtypes reported through triggerAnalyticsEvent. Each navigating path builds a
 * Bundle with the item data and a deep link, and resolves the weakly held context at click time.
 * Gallery and video items that lack content go to onShowAlertDialog instead of opening a screen.
 * The constructor chosen fixes the event name, origin screen and player name that every later
 * click reports.
 */
package com.vellator.pacers.shared;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.vellator.dfe.models.feed.DFEFeedModel;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.components.feed.interactor.IFeedInteractor;
import com.vellator.dfe.pacerstoolkit.components.feed.model.FeatureFeedItem;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.utils.UtilsFun;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FeedInteractorImpl implements IFeedInteractor {

    // For Context
    private final WeakReference<Context> context;

    /**
     * Event name used for feature feed items, and for DFE items not opened from player detail;
     * only the (eventName, context, from) constructor replaces it.
     */
    private String mEventName = EventName.TEAM_LATEST_FEED_CLICK.toString();
    private AnalyticsManager analyticsManager ;
    /**
     * Messages passed to onShowAlertDialog when a gallery or video item has nothing to open.
     */
    private String onGalleryErrorText = "No galley image found.";
    private String onVideoErrorText = "No video link found.";

    /**
     * Origin screen, written to FROM_SCREEN in every bundle except the web URL one and checked in
     * triggerEvents; stays null with the single-argument constructor.
     */
    private  String mFrom;
    /**
     * Set only by the three-argument constructor and reported only when mFrom names the player
     * detail screen.
     */
    private String mPlayerName;


    public FeedInteractorImpl(Context context) {
        this.context = new WeakReference<>(context);
        analyticsManager = PacersApplication.getAnalyticsManager();
    }

    public FeedInteractorImpl(Context context, String from) {
        this.context = new WeakReference<>(context);
        analyticsManager = PacersApplication.getAnalyticsManager();
        this.mFrom = from;
    }
    /**
     * Used for player detail feeds, so triggerEvents can attach the player name to
     * PLAYER_DETAIL_FEED_CLICK.
     */
    public FeedInteractorImpl(Context context, String from,String playerName) {
        this.context = new WeakReference<>(context);
        analyticsManager = PacersApplication.getAnalyticsManager();
        this.mFrom = from;
        this.mPlayerName = playerName;
        Log.e("TAG", "FeedInteractorImpl: "+mPlayerName );
    }

    /**
     * Lets the caller report clicks under a custom event name instead of the default.
     */
    public FeedInteractorImpl(String eventName,Context context, String from) {
        this.context = new WeakReference<>(context);
        analyticsManager = PacersApplication.getAnalyticsManager();
        this.mEventName = eventName;
        this.mFrom = from;
    }

    /**
     * A null model or an empty feed type does nothing at all. A type matching no case still tracks
     * the event but opens nothing. For example, feed type "gallery" tracks the event, stores the
     * converted model and news id, and opens the gallery link with container 0.
     */
    @Override
    public void onFeedItemClicked(DFEFeedModel mDFEFeedModel) {
        if (null != mDFEFeedModel && !TextUtils.isEmpty(mDFEFeedModel.getFeedType())) {
            triggerEvents(mDFEFeedModel);

            String deepLinkUrl = "";
            Bundle bundle = new Bundle();
            bundle.putString("FROM_SCREEN", mFrom);
            // String switch is case-sensitive, so a value such as "Article" matches no case.
            switch (mDFEFeedModel.getFeedType()) {
                case "article":
                    deepLinkUrl = "pacers://screen/article";
                    bundle.putString("feed_id", mDFEFeedModel.getNewsid());
                    bundle.putBoolean("IS_ARTICLE", true);
                    bundle.putString("DEEPLINK", deepLinkUrl);
                    // The article bundle carries only the news id, not the model, and is the only
                    // DFE case that sets IS_ARTICLE, DEEPLINK and R.id.main_container.
                    RouterManager.openScreen((Activity) context.get(), deepLinkUrl, bundle, R.id.main_container);
                    break;
                case "gallery":
                    deepLinkUrl = "pacers://screen/gallery";
                    bundle.putSerializable("ARTICLE_FEED_MODEL", UtilsFun.convertRealmToString(mDFEFeedModel));
                    bundle.putSerializable("feed_id", mDFEFeedModel.getNewsid());
                    RouterManager.openScreen((Activity) context.get(), deepLinkUrl, bundle, 0);
                    break;
                case "video":
                    deepLinkUrl = "pacers://screen/video";
                    bundle.putSerializable("ARTICLE_FEED_MODEL", UtilsFun.convertRealmToString(mDFEFeedModel));
                    bundle.putSerializable("feed_id", mDFEFeedModel.getNewsid());
                    RouterManager.openScreen((Activity) context.get(), deepLinkUrl, bundle, 0);
                    break;
            }
        }

    }

    /**
     * The whole article is serialized to JSON with Gson, so the receiving screen gets a string
     * rather than the object.
     */
    @Override
    public void onFeedItemClicked(FeatureFeedItem.Article mArticle) {

        // The analytics call runs before navigation. A null article, name-value pairs or title
        // throws NullPointerException here, outside the try in triggerAnalyticsEvent, so nothing
        // opens.
        triggerAnalyticsEvent(mArticle.getNameValuePairs().getTitle().toString(), "CS Article");

        String deepLinkUrl = "pacers://screen/article";
        Gson gson = new Gson();

        String featureFeedArticle = gson.toJson(mArticle);
        Bundle bundle = new Bundle();
        bundle.putString("FROM_SCREEN", mFrom);
        bundle.putString("FEATURE_FEED_CONTENT_STACK_ARTICLE", featureFeedArticle);
        bundle.putBoolean("IS_ARTICLE", true);
        bundle.putString("DEEPLINK", deepLinkUrl);

        RouterManager.openScreen((Activity) context.get(), deepLinkUrl, bundle, R.id.main_container);
    }

    /**
     * Every failed check, from a null item to an empty image list, shows the same gallery message.
     * Once name-value pairs exist, the event is tracked even if no images follow, so an image list
     * of size 0 is counted but not opened.
     */
    @Override
    public void onFeedItemClicked(FeatureFeedItem.Gallery mGallery) {
        if (mGallery != null) {
            if (mGallery.getNameValuePairs() != null) {
                triggerAnalyticsEvent(mGallery.getNameValuePairs().getTitle().toString(), "CS Gallery");
                if (mGallery.getNameValuePairs().getImages()!=null){
                    if (mGallery.getNameValuePairs().getImages().getValues()!=null){
                        if (mGallery.getNameValuePairs().getImages().getValues().size()>0){
                            String deepLinkUrl = "pacers://screen/gallery";
                            Gson gson = new Gson();
                            String featureFeedGallery = gson.toJson(mGallery);
                            Bundle bundle = new Bundle();
                            bundle.putString("FROM_SCREEN", mFrom);
                            // The value is a String, so putSerializable stores the JSON text.
                            bundle.putSerializable("FEATURE_FEED_CONTENT_STACK_GALLERY", featureFeedGallery);
                            RouterManager.openScreen((Activity) context.get(), deepLinkUrl, bundle, 0);
                        }else {
                            onShowAlertDialog(onGalleryErrorText);
                        }
                    }else {
                        onShowAlertDialog(onGalleryErrorText);
                    }
                }else {
                    onShowAlertDialog(onGalleryErrorText);
                }
            } else {
                onShowAlertDialog(onGalleryErrorText);
            }
        } else {
            onShowAlertDialog(onGalleryErrorText);
        }

    }

    /**
     * Same shape as the gallery handler: the video link must be non-null and non-empty before the
     * video screen opens. The event is still tracked when the link is missing.
     */
    @Override
    public void onFeedItemClicked(FeatureFeedItem.Video mVideo) {
        if (mVideo != null) {
            if (mVideo.getNameValuePairs() != null) {
                triggerAnalyticsEvent(mVideo.getNameValuePairs().getTitle().toString(), "CS Video");
                if (mVideo.getNameValuePairs().getVideo_link()!=null){
                    if (!mVideo.getNameValuePairs().getVideo_link().isEmpty()) {
                        Log.e("TAG", "onFeedItemClicked: V "+mVideo.getNameValuePairs().getVideo_link() );
                        String deepLinkUrl = "pacers://screen/video";
                        Gson gson = new Gson();
                        String featureFeedVideo = gson.toJson(mVideo);
                        Bundle bundle = new Bundle();
                        bundle.putString("FROM_SCREEN", mFrom);
                        bundle.putSerializable("FEATURE_FEED_CONTENT_STACK_VIDEO", featureFeedVideo);
                        RouterManager.openScreen((Activity) context.get(), deepLinkUrl, bundle, 0);
                    } else {
                        onShowAlertDialog(onVideoErrorText);
                    }
                }else {
                    onShowAlertDialog(onVideoErrorText);
                }

            } else {
                onShowAlertDialog(onVideoErrorText);
            }
        } else {
            onShowAlertDialog(onVideoErrorText);
        }

    }

    /**
     * Unlike gallery and video, a missing or empty link ends silently with no alert. The item
     * itself is not null-checked.
     */
    @Override
    public void onFeedItemClicked(FeatureFeedItem.WebUrl mWebUrl) {
        if (mWebUrl.getNameValuePairs() != null) {
            triggerAnalyticsEvent(mWebUrl.getNameValuePairs().getTitle().toString(), "CS WebURL");
            if (mWebUrl.getNameValuePairs().getLink()!=null) {
                String urlStr = mWebUrl.getNameValuePairs().getLink();
                if (!urlStr.isEmpty()) {
                    openInternalBrowser(urlStr);
                }
            }
        }
    }

    // For InApp Browser
    private void openInternalBrowser(String urlStr) {
        // The web URL itself is the route given to openScreen. It is also copied under
        // DEEP_LINK_URL, and the query check is stored so the browser screen can tell if it has
        // parameters.
        Bundle bundle = new Bundle();
        bundle.putString("DEEP_LINK_URL", urlStr);
        bundle.putBoolean("HAS_DEEP_LINK_PARAMS", UtilsFun.hasQueryParams(urlStr));
        RouterManager.openScreen(context.get(), urlStr, bundle, 0);
    }

    /**
     * Has an empty body, so the gallery and video failure paths end with no visible effect.
     */
    private void onShowAlertDialog(String msg){
    }

    /**
     * Exceptions from building the map or tracking are caught and printed, so an analytics failure
     * never blocks the navigation that follows.
     */
    private void triggerAnalyticsEvent(String mTitle, String mType) {

        try {

            HashMap<String, Object> propertyMap = new HashMap<>();
            propertyMap.put(PropertyName.TITLE.toString(), mTitle);
            propertyMap.put(PropertyName.TYPE.toString(), mType);
            analyticsManager.trackEvent(mEventName.toString(), propertyMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No try block here, so an exception from tracking propagates and stops the DFE navigation in
     * onFeedItemClicked.
     */
    private void triggerEvents(DFEFeedModel mDFEFeedModel){
        HashMap<String, Object> propertyMap = new HashMap<>();
        propertyMap.put(PropertyName.TITLE.toString(), mDFEFeedModel.getTitle());
        propertyMap.put(PropertyName.TYPE.toString(), UtilsFun.getCapitalizedString(mDFEFeedModel.getFeedType()));

        // The isEmpty check covers a null mFrom, and the comparison ignores case. When mFrom
        // matches, NAME is added and PLAYER_DETAIL_FEED_CLICK is sent. Otherwise mEventName is
        // sent without NAME.
        if (!TextUtils.isEmpty(mFrom) && mFrom.equalsIgnoreCase(ParentScreenName.PLAYER_DETAIL.toString())){
            propertyMap.put(PropertyName.NAME.toString(),mPlayerName);
            analyticsManager.trackEvent(EventName.PLAYER_DETAIL_FEED_CLICK.toString(), propertyMap);
        } else {
            analyticsManager.trackEvent(mEventName.toString(), propertyMap);
        }
    }
}
