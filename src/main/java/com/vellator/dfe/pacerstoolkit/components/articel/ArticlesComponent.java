/*
 * Fills the detail view from a feed model, an event model or a featured article. Each init call
 * stores the host and the close listener, then renders at once. When it has only an id, it queries
 * through a PacerDFEResultReactiveCallback and renders that Flowable's result via load. Every
 * successful path ends in show, which fills the views, hands the HTML to the web view and tells
 * the component listener; failures go to BaseComponent.reportLoadError. The pending load is
 * disposed when the view leaves the window.
 */
package com.vellator.dfe.pacerstoolkit.components.articel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.event.DFEEventModel;
import com.vellator.dfe.models.feed.DFEFeedModel;
import com.vellator.dfe.models.feed.FeedMedia;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.articel.listener.OnBuyTicketClickListener;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.feed.model.FeatureFeedItem;
import com.vellator.dfe.pacerstoolkit.components.utils.DateUtils;
import com.vellator.dfe.pacerstoolkit.components.webview.WebViewComponent;
import com.vellator.dfe.pacerstoolkit.components.webview.WebViewUrlClickEvent;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultReactiveCallback;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.function.Consumer;

/**
 * The detail of an article or an event: picture, title, date and the HTML text in a web view whose
 * link taps go to the WebViewUrlClickEvent. An event also gets a buy-ticket button. The item is
 * given, or loaded by its id.
 */
public class ArticlesComponent extends BaseComponent {

    private final ImageView mImage;
    private final TextView mTitle;
    private final TextView mDate;
    private final View mBuyTicketButton;
    private final WebViewComponent mWebView;
    /**
     * Read at tap time, so the handler set in the constructor uses whatever an init call stored;
     * before that a tap does nothing.
     */
    private IArticleCloseListener mCloseListener;
    /**
     * The screen showing the detail; pictures load for its lifetime.
     */
    private Context mHost;
    /**
     * Holds only the latest load from an id; disposed on detach so a late result does not reach
     * show.
     */
    @Nullable
    private Disposable mLoad;

    public ArticlesComponent(@NonNull Context context) {
        this(context, null);
    }

    public ArticlesComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticlesComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this component itself, so the lookups below
        // search its inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_articles, this, true);
        mImage = view.findViewById(R.id.iv_article_image);
        mTitle = view.findViewById(R.id.tv_article_title);
        mDate = view.findViewById(R.id.tv_article_date);
        mBuyTicketButton = view.findViewById(R.id.btn_buy_ticket);
        mWebView = view.findViewById(R.id.article_web_view);
        view.findViewById(R.id.tv_article_close).setOnClickListener(v -> {
            if (mCloseListener != null) {
                mCloseListener.onCloseClicked();
            }
        });
    }

    /**
     * Shows the feed model when given, else the feed item with the id, loaded first. The listener
     * gets the feed items shown.
     */
    public void initArticleComponent(Context context, @Nullable DFEFeedModel feedModel, String feedId, IArticleCloseListener closeListener) {
        mHost = context;
        mCloseListener = closeListener;
        // Only the event path shows the button, so the feed entry hides it in case this view
        // showed an event before.
        mBuyTicketButton.setVisibility(GONE);
        if (feedModel != null) {
            // Wrapped in a one-item list so a given model and a loaded one pass through the same
            // showFeed.
            showFeed(List.of(feedModel));
        } else {
            PacerDFEResultReactiveCallback<DFEFeedModel> callback = new PacerDFEResultReactiveCallback<>();
            DFEManager.getInst().getQueryManager().getFeed("", feedId, RequestType.Network, callback);
            load(callback.getObservable(), this::showFeed);
        }
    }

    /**
     * Shows the event model when given, else the event with the id, loaded first; its buy-ticket
     * button hands the event to the buy-ticket listener. The listener gets the events shown.
     */
    public void initEventComponent(Context context, @Nullable DFEEventModel eventModel, String eventId, IArticleCloseListener closeListener,
                                   OnBuyTicketClickListener buyTicketClickListener) {
        mHost = context;
        mCloseListener = closeListener;
        // Shared by both paths below: renders the first event of the list and only then shows the
        // buy-ticket button, whose click handler captures that event.
        Consumer<List<DFEEventModel>> showEvent = events -> {
            DFEEventModel event = events.get(0);
            // No images, or an empty list, gives a null URL, which makes show hide the picture;
            // otherwise the first image is used.
            String image = event.getImages() == null || event.getImages().isEmpty() ? null : event.getImages().get(0).getUrl();
            show(event.getName(), DateUtils.getFormattedDate(event.getEventIsoDate(), DateUtils.FORMATTER_EE_MMM_D_YYYY_h_mm_aa), image, event.getContent(), events);
            mBuyTicketButton.setVisibility(VISIBLE);
            mBuyTicketButton.setOnClickListener(v -> buyTicketClickListener.onBuyTicketClickListener(event));
        };
        if (eventModel != null) {
            showEvent.accept(List.of(eventModel));
        } else {
            PacerDFEResultReactiveCallback<DFEEventModel> callback = new PacerDFEResultReactiveCallback<>();
            ApiManager.getInstance(mContext).fetchEvent(RequestType.Network, eventId, callback);
            load(callback.getObservable(), showEvent);
        }
    }

    /**
     * Shows a featured article; the listener gets no response object, as nothing was loaded.
     */
    public void initContentStackArticleComponent(Context context, FeatureFeedItem.Article article, IArticleCloseListener closeListener) {
        mHost = context;
        mCloseListener = closeListener;
        mBuyTicketButton.setVisibility(GONE);
        FeatureFeedItem.ArticleFields fields = article.getNameValuePairs();
        show(fields.getTitle(), publishedDate(fields.getPublished_date()), null, fields.getBody(), null);
    }

    public void setWebViewUrlClickEvent(WebViewUrlClickEvent webViewUrlClickEvent) {
        mWebView.setWebViewUrlClickEvent(webViewUrlClickEvent);
    }

    private void showFeed(List<DFEFeedModel> feeds) {
        DFEFeedModel feed = feeds.get(0);
        String image = null;
        if (feed.getMedia() != null && !feed.getMedia().isEmpty()) {
            FeedMedia media = feed.getMedia().get(0);
            // Landscape is preferred; TextUtils.isEmpty also covers null, so a media entry with an
            // empty or null landscape URL falls back to portrait, and a null portrait then hides
            // the picture.
            image = TextUtils.isEmpty(media.getLandscape()) ? media.getPortrait() : media.getLandscape();
        }
        show(feed.getTitle(), publishedDate(feed.getPublishedDate()), image, feed.getContent(), feeds);
    }

    /**
     * A published date comes as ISO text in UTC.
     */
    private static String publishedDate(String date) {
        // The input pattern expects three fraction digits after the seconds and a zone such as Z
        // at the end.
        return DateUtils.getFormattedDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSSX", DateUtils.FORMATTER_EE_MMM_dd_yyyy);
    }

    private <T> void load(Flowable<List<T>> items, Consumer<List<T>> show) {
        // observeOn delivers on the main thread because show changes views; an error from the
        // query, or one thrown while rendering, reaches reportLoadError.
        mLoad = items.observeOn(AndroidSchedulers.mainThread()).subscribe(show::accept, this::reportLoadError);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mLoad != null) {
            mLoad.dispose();
        }
        super.onDetachedFromWindow();
    }

    private void show(String title, String date, @Nullable String imageUrl, String html, @Nullable Object response) {
        mTitle.setText(title);
        mDate.setText(date);
        if (TextUtils.isEmpty(imageUrl)) {
            mImage.setVisibility(GONE);
        } else {
            mImage.setVisibility(VISIBLE);
            // Every init method sets mHost before any path reaches show.
            Glide.with(mHost).load(imageUrl).placeholder(R.drawable.placeholder).into(mImage);
        }
        // Null HTML becomes empty text so the web view always gets a string.
        mWebView.loadRichText(html == null ? "" : html, WebViewComponent.primaryFont, false);
        // Called after the views are filled, so the listener sees the rendered state; response is
        // the list shown, or null for a featured article.
        if (iComponentListener != null) {
            iComponentListener.onComponentLoadSuccess(response);
        }
    }

    /**
     * Told when the user closes the article.
     */
    public interface IArticleCloseListener {
        void onCloseClicked();
    }
}
