/*
 * Shows a single article or event in full. initBundle reads which item to show from intent extras
 * or, when there are none, from the deep link's feed_id query parameter. initComponents then hands
 * it to the ArticlesComponent in one of three modes: a content-stack article decoded from JSON is
 * shown directly, an id loads an article or an event, and with no id an error view replaces the
 * component. The component's load callbacks drive the error view and the screen-open analytics
 * event, and URL taps inside the content go to an internal browser screen. The map field is shared
 * between the screen-open and buy-ticket analytics events.
 */
package com.vellator.pacers.feeddetails;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellator.dfe.models.event.DFEEventModel;
import com.vellator.dfe.models.feed.DFEFeedModel;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.articel.ArticlesComponent;
import com.vellator.dfe.pacerstoolkit.components.articel.listener.OnBuyTicketClickListener;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.feed.model.FeatureFeedItem;
import com.vellator.dfe.pacerstoolkit.components.webview.WebViewUrlClickEvent;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseAppCompactActivity;
import com.vellator.pacers.utils.UtilsFun;

import java.util.HashMap;
import java.util.List;

public class ArticleDetails extends BaseAppCompactActivity implements WebViewUrlClickEvent {
    private static final String TAG = "ArticleDetails";

    private ArticlesComponent mArticleComponent;
    private ErrorView mArticleErrorView;
    /**
     * Content-stack article decoded from the FEATURE_FEED_CONTENT_STACK_ARTICLE extra; when set,
     * initComponents shows it and ignores any id.
     */
    private FeatureFeedItem.Article mArticle;

    /**
     * Id of the item to load; it holds an article id or an event id, depending on which flag is
     * set.
     */
    private String mArticleId;
    private String mDeeplink;
    private String mFrom;
    /**
     * Both flags can end up true at once, because the IS_ARTICLE and IS_EVENT extras override them
     * independently.
     */
    private boolean mIsArticle = false;
    private boolean mIsEvent = false;
    AnalyticsManager analyticsManager;
    private DFEEventModel mEventModel;
    private DFEFeedModel mFeedModel;
    /**
     * Reused by every analytics event of this screen; only logOpenScreenAnalytics clears it.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Title of the first item in the component's load response, used as the last fallback for the
     * analytics title.
     */
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_details);
        initBundle();
        initComponents();
    }

    @Override
    public void onResumeEvent() {
    }

    @Override
    public void onPauseEvent() {
    }

    /**
     * Sends the screen-open event with the screen type, parent screen, deep link and a title. The
     * title is the first non-empty one of the content-stack article title, the feed model title
     * and the loaded title, else "NA"; for example, with no article, a feed model titled "" and a
     * loaded title "Game Night", "Game Night" is sent. It is called from the load-success
     * callback, so it fires only after the component reports a load.
     */
    private void logOpenScreenAnalytics() {
        // Clearing drops keys left in the shared map by the buy-ticket event, such as ACTION.
        map.clear();
        // Anything not flagged as an article is logged as an event detail screen.
        if (mIsArticle) {
            map.put(PropertyName.NAME.toString(), ScreenName.ARTICLE_DETAIL.toString());
        } else {
            map.put(PropertyName.NAME.toString(), ScreenName.EVENT_DETAIL.toString());
        }
        map.put(PropertyName.PARENT.toString(), mFrom);
        map.put(PropertyName.LINK.toString(), mDeeplink);
        if (mArticle != null && mArticle.getNameValuePairs().getTitle() != null && !mArticle.getNameValuePairs().getTitle().isEmpty()) {
            map.put(PropertyName.TITLE.toString(), mArticle.getNameValuePairs().getTitle());
        } else if (mFeedModel != null && mFeedModel.getTitle() != null && !mFeedModel.getTitle().isEmpty()) {
            map.put(PropertyName.TITLE.toString(), mFeedModel.getTitle());
        } else if (title != null && !title.isEmpty()) {
            map.put(PropertyName.TITLE.toString(), title);
        } else {
            map.put(PropertyName.TITLE.toString(), "NA");
        }
        map.put(PropertyName.TYPE.toString(), "Native");
        analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), map);
    }

    /**
     *  Init the data come from deep link and bundle.
     */
    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            // feed_id wins over event_id when both keys are present.
            if(bundle.containsKey("feed_id")) {
                mArticleId = bundle.getString("feed_id");
                mIsArticle = true;
            } else if(bundle.containsKey("event_id")) {
                mArticleId = bundle.getString("event_id");
                mIsEvent = true;
            }

            // Missing extras leave these null, and they are put into the analytics map as null
            // values.
            mFrom = bundle.getString("FROM_SCREEN");
            mDeeplink = bundle.getString("DEEPLINK");

            // The explicit flags default to what the id keys implied and override it; for example,
            // event_id plus IS_ARTICLE=true leaves both flags true.
            mIsArticle = bundle.getBoolean("IS_ARTICLE", mIsArticle);
            mIsEvent = bundle.getBoolean("IS_EVENT", mIsEvent);
            String mArticleFeedModle = bundle.getString("ARTICLE_FEED_MODEL");
            String mContentStackArticle = bundle.getString("FEATURE_FEED_CONTENT_STACK_ARTICLE");
            // The event check comes first, so with both flags set the JSON is decoded as a
            // DFEEventModel and mFeedModel stays null.
            if(mArticleFeedModle != null) {
                if (mIsEvent) {
                    mEventModel = new Gson().fromJson(mArticleFeedModle, new TypeToken<DFEEventModel>() {
                    }.getType());
                } else if (mIsArticle) {
                    mFeedModel = new Gson().fromJson(mArticleFeedModle, new TypeToken<DFEFeedModel>() {
                    }.getType());
                }
            }

            if(mContentStackArticle != null) {
                mArticle = new Gson().fromJson(mContentStackArticle, new TypeToken<FeatureFeedItem.Article>() {}.getType());
            }

        } else {
            // Without extras, only the feed_id query parameter of the intent's URI is read.
            Uri uri = getIntent().getData();
            if (uri != null) {
                mArticleId = uri.getQueryParameter("feed_id");
            }
        }
    }

    /**
     * This method is used to initialized all relative components.
     */
    private void initComponents() {
        // The analytics manager is set here, before any component callback can reach
        // logOpenScreenAnalytics or the buy-ticket handler.
        analyticsManager = PacersApplication.getAnalyticsManager();
        mArticleComponent = (ArticlesComponent) findViewById(R.id.article_details_view);
        mArticleErrorView = (ErrorView) findViewById(R.id.article_details_error_view);

        // Registers this activity so that links tapped inside the content reach onClickedUrl.
        mArticleComponent.setWebViewUrlClickEvent(this);

        // A decoded content-stack article is shown as it is; otherwise the id decides, and a null
        // or empty id shows a no-data error with the retry button hidden.
        if(mArticle == null) {
            if (TextUtils.isEmpty(mArticleId)) {
                mArticleErrorView.setErrorText(getString(R.string.no_data_found));
                mArticleErrorView.setVisibility(View.VISIBLE);
                mArticleErrorView.setVisibilityForRetryBtn(View.GONE);
                mArticleComponent.setVisibility(View.GONE);
            } else {
                // Any id not flagged as an article is loaded as an event.
                if (mIsArticle) {
                    // The lambda given to each mode closes the screen when the component asks to
                    // go back.
                    mArticleComponent.initArticleComponent(this, null, mArticleId, () -> {
                        onBackPressed();
                    });
                } else {
                    mArticleComponent.initEventComponent(this, null, mArticleId, () -> {
                                onBackPressed();
                            }, new OnBuyTicketClickListener() {
                                @Override
                                public void onBuyTicketClickListener(DFEEventModel dfeEventModel) {
                                    // Any exception in this block, such as one from a null ticket
                                    // URL, ends in the invalid-deeplink message.
                                    try {
                                        mEventModel = dfeEventModel;
                                        String event_url = dfeEventModel.getTicketUrl();
                                        // The map is not cleared here, so keys left by the
                                        // screen-open event (name, link, type) are sent with this
                                        // event too.
                                        map.put(PropertyName.TITLE.toString(), dfeEventModel.getName());
                                        map.put(PropertyName.PARENT.toString(), mFrom);
                                        map.put(PropertyName.ACTION.toString(), "Buy Tickets");
                                        analyticsManager.trackEvent(EventName.EVENT_DETAIL.toString(), map);
                                        // An empty ticket URL cannot be opened, so the user sees
                                        // the invalid-deeplink message instead.
                                        if (event_url.isEmpty()) {
                                            RouterManager.invalidDeeplinkMessage(ArticleDetails.this, getString(R.string.invalid_deeplink));
                                        } else {
                                            UtilsFun.buyTicket(ArticleDetails.this,event_url);
                                        }
                                    } catch (Exception e) {
                                        RouterManager.invalidDeeplinkMessage(ArticleDetails.this, getString(R.string.invalid_deeplink));
                                    }
                                }
                            }
                    );
                }
            }
        } else {
            Log.e(TAG, "initComponents: " + mArticle.getNameValuePairs().getPublished_date());
           mArticleComponent.initContentStackArticleComponent(this,mArticle, ()-> onBackPressed());
        }

        // Success and failure of whichever mode was started above arrive here.
        mArticleComponent.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object response) {
                // The response is treated as a list of feed models and the first title is kept; an
                // empty list or a response of another type throws, is logged, and title keeps its
                // earlier value, while the screen-open event is still sent.
                if (response != null) {
                    try {
                        List<DFEFeedModel> dfeFeedModelList = (List<DFEFeedModel>) response;
                        title = dfeFeedModelList.get(0).getTitle();
                    } catch (Exception e) {
                        Log.e(TAG, "onComponentLoadSuccess: ", e);
                    }
                }
                logOpenScreenAnalytics();
                mArticleErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onComponentLoadError(Error error) {
                Log.e(TAG, "onComponentLoadError: ");
                // The error view is shown over the component with the error's message.
                mArticleErrorView.setVisibility(View.VISIBLE);
                mArticleErrorView.setError(error.getMessage());
            }
        });

        // Retry for an article
        mArticleErrorView.setRetryListener(() -> {
            reInitComponent();
        });
    }

    private void reInitComponent() {
    }

    /**
     * Open url in internal browser.
     */
    private void openInternalBrowser(String url) {
        // The url is passed both to the router and inside the bundle, with IS_URL saying whether
        // it is a URL, and request code 0.
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_URL", UtilsFun.isUrl(url));
        bundle.putString("BUNDLE_DATA", url);
        RouterManager.openScreen(this, url, bundle, 0);
    }

    @Override
    public void finish() {
        // overridePendingTransition must follow super.finish() to replace the default closing
        // animation.
        super.finish();
        //Overriding the exit animation
        overridePendingTransition(R.anim.change_alpha, R.anim.exit);
    }

    @Override
    public void onClickedUrl(Uri uri) {
        // Only URIs with a non-empty path are opened; a scheme-and-host URI with no path is
        // ignored.
        if (uri != null) {
            String path = uri.getPath();
            if (path != null && !path.isEmpty()) {
                openInternalBrowser(uri.toString());
            }
        }
    }
}
