/*
 * Shows an image gallery for a feed item. initIntentData reads a feed id, a feed model JSON, a
 * content-stack gallery JSON and the parent screen from the intent, and initComponent starts the
 * ImageGalleryView from the first source that applies. Events raised inside the gallery are
 * forwarded to the analytics manager, and load results toggle the error view. A screen-open event
 * is sent from onCreate only when the parent screen name is non-empty.
 */
package com.vellator.pacers.gallerydetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellator.dfe.models.feed.DFEFeedModel;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.IAnalyticsCallback;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.feed.model.FeatureFeedItem;
import com.vellator.dfe.pacerstoolkit.components.imagegalleryview.ImageGalleryView;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.base.BaseAppCompactActivity;

import java.util.HashMap;

public class GalleryDetailsActivity extends BaseAppCompactActivity {
    private String mArticleId;
    private DFEFeedModel mFeedModel;
    private FeatureFeedItem.Gallery mGalleryModel;
    private String mFrom;
    private ErrorView mErrorView;
    private AnalyticsManager analyticsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_details);
        // The analytics manager is set before initComponent, so gallery callbacks can use it.
        analyticsManager = PacersApplication.getAnalyticsManager();
        initIntentData();
        initComponent();
        // Opens without a parent screen send no screen-open analytics.
        if (!TextUtils.isEmpty(mFrom)) {
            triggerEvent();
        }
    }

    /**
     * The title preference is the content-stack gallery title, then the feed model title, else
     * "NA"; for example, a gallery with an empty title and a feed model titled "Highlights" sends
     * "Highlights". Unlike the load choice in initComponent, a gallery title is used even when an
     * id is also present.
     */
    private void triggerEvent() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(PropertyName.NAME.toString(), ScreenName.GALLERY_DETAIL.toString());
        map.put(PropertyName.PARENT.toString(), mFrom);
        // The link is fixed to the gallery screen deep link, whatever route opened the screen.
        map.put(PropertyName.LINK.toString(), "pacers://screen/gallery");
        map.put(PropertyName.TYPE.toString(), "Native");
        if (mGalleryModel != null && mGalleryModel.getNameValuePairs().getTitle() != null && !mGalleryModel.getNameValuePairs().getTitle().isEmpty()) {
            map.put(PropertyName.TITLE.toString(), mGalleryModel.getNameValuePairs().getTitle());
        } else if (mFeedModel != null && mFeedModel.getTitle() != null && !mFeedModel.getTitle().isEmpty()) {
            map.put(PropertyName.TITLE.toString(), mFeedModel.getTitle());
        } else {
            map.put(PropertyName.TITLE.toString(), "NA");
        }
        analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), map);
    }

    @Override
    public void onResumeEvent() {
    }

    @Override
    public void onPauseEvent() {
    }

    /**
     * init and validate Intent data
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            mArticleId = intent.getStringExtra("feed_id");
            String feed_data = intent.getStringExtra("ARTICLE_FEED_MODEL");
            String gallery = intent.getStringExtra("FEATURE_FEED_CONTENT_STACK_GALLERY");
            // The feed model is decoded whenever its extra exists, while an empty gallery string
            // is skipped.
            if (feed_data != null) {
                mFeedModel = new Gson().fromJson(feed_data, new TypeToken<DFEFeedModel>() {
                }.getType());
            }
            if (gallery != null && !gallery.isEmpty()) {
                mGalleryModel = new Gson().fromJson(gallery, new TypeToken<FeatureFeedItem.Gallery>() {
                }.getType());
            }
            mFrom = intent.getStringExtra("FROM_SCREEN");
        }

        // With no id, feed model or gallery there is nothing to show, so the activity closes.
        // finish() does not stop onCreate, so initComponent still runs, but no loading branch
        // matches.
        if (mGalleryModel == null && TextUtils.isEmpty(mArticleId) && mFeedModel == null) {
            finish();
        }
    }

    /**
     * initComponent view.
     */
    private void initComponent() {
        ImageGalleryView mPacersImageGalleryView = findViewById(R.id.pacers_image_gallery_view);
        // Each event the gallery reports is passed on unchanged under its name.
        mPacersImageGalleryView.initAnalytics(new IAnalyticsCallback() {
            @Override
            public void onEventReceived(EventName eventName, HashMap<String, Object> map) {
                Log.e("ImageGalleryView", "onEventReceived: " + eventName + map);
                analyticsManager.trackEvent(eventName.toString(), map);
            }
        });
        mErrorView = (ErrorView) findViewById(R.id.gallery_error_view);
        // Sources are tried in this order: id with feed model, id alone, feed model alone, then
        // the content-stack gallery. The gallery is used only when both id and feed model are
        // missing; for example, an intent with feed_id and a gallery JSON loads by id.
        if (mArticleId != null && mFeedModel != null) {//If article id and feed model both are not null then
            mPacersImageGalleryView.initComponent(mArticleId, mFeedModel, null);
        } else if (mArticleId != null) {//If article id is not null then
            mPacersImageGalleryView.initComponent(mArticleId, null, null);
        } else if (mFeedModel != null) {//If feed model is not null then
            mPacersImageGalleryView.initComponent(null, mFeedModel, null);
        } else if (mGalleryModel != null) {
            mPacersImageGalleryView.initContentStackGalleyComponent(mGalleryModel);
        }

        mPacersImageGalleryView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object response) {
                // Any successful load hides the error view.
                mErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onComponentLoadError(Error error) {
                // Load failures are shown through the base activity's showErrorView.
                showErrorView(error, mErrorView);
            }
        });

        //initialize view interactor
        mPacersImageGalleryView.setGalleryViewInteractor(() -> {
            // The gallery's back action closes the screen the same way the system back button
            // does.
            onBackPressed();
        });

        // Retry for the gallery
        mErrorView.setRetryListener(() -> {
            reInitComponent();
        });
    }

    private void reInitComponent() {
    }
}
