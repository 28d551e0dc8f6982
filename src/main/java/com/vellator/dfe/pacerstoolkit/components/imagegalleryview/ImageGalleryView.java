/*
 * Shows a feed item's pictures in a swipeable pager, with a title and an "n of m" counter.
 * Pictures arrive in one of three ways: as a feed model, as a feed item loaded by id, or as a
 * featured gallery's list of addresses. Every path ends in showImages. showImages replaces
 * mImages, sets a new adapter, moves to the start page (clamped to the last picture) and tells the
 * component listener. The page callback registered in the constructor reads mImages and mTitle on
 * every page change to refresh the counter and send a GALLERY_IMG_VIEWED event. Close taps go to
 * the optional interactor.
 */
package com.vellator.dfe.pacerstoolkit.components.imagegalleryview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.feed.DFEFeedModel;
import com.vellator.dfe.models.feed.FeedMedia;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.feed.model.FeatureFeedItem;
import com.vellator.dfe.pacerstoolkit.components.galleryview.OnGalleryViewAdapter;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultReactiveCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The photo gallery of a feed item: its title, a pager of its pictures (one GalleryImageFragment
 * each, so the host must be a FragmentActivity) and the position of the picture shown.
 */
public class ImageGalleryView extends BaseComponent {

    private final ViewPager2 mPager;
    private final TextView mTitle;
    private final TextView mCount;
    /**
     * Null until setGalleryViewInteractor is called; close taps before then do nothing.
     */
    private IGalleryViewInteractor mGalleryViewInteractor;
    /**
     * Starts empty so the page callback can read a size before any pictures are shown. showImages
     * replaces the list; it never appends.
     */
    private List<FeedMedia> mImages = new ArrayList<>();

    public ImageGalleryView(@NonNull Context context) {
        this(context, null);
    }

    public ImageGalleryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageGalleryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the layout becomes this view's child, and the views below are
        // found in it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_gallery, this, true);
        mPager = view.findViewById(R.id.vp_image_gallery);
        mTitle = view.findViewById(R.id.tv_gallery_title);
        mCount = view.findViewById(R.id.tv_gallery_count);
        view.findViewById(R.id.tv_gallery_close).setOnClickListener(v -> {
            if (mGalleryViewInteractor != null) {
                mGalleryViewInteractor.onCloseClicked();
            }
        });
        // Registered once for the view's lifetime, so it serves every adapter that showImages sets
        // later.
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The position is 0-based and the counter is 1-based: page 2 of 5 pictures formats
                // with 3 and 5.
                mCount.setText(getContext().getString(R.string.gallery_count, position + 1, mImages.size()));
                HashMap<String, Object> properties = new HashMap<>();
                // The title is read from mTitle, so the event carries the title of the gallery now
                // shown.
                properties.put(PropertyName.TITLE.toString(), mTitle.getText().toString());
                properties.put(PropertyName.POSITION.toString(), position);
                triggerEvent(EventName.GALLERY_IMG_VIEWED, properties);
            }
        });
    }

    /**
     * Shows the feed item's pictures, opening at startPosition (the first when null). The feed model
     * is used when given; otherwise the feed item with this id is loaded.
     */
    public void initComponent(@Nullable String feedId, @Nullable DFEFeedModel feedModel, @Nullable Integer startPosition) {
        // A null start means the first picture; a start past the end is clamped later in
        // showImages.
        int position = startPosition == null ? 0 : startPosition;
        // A given model wins over the id, and no request is made.
        if (feedModel != null) {
            showFeed(feedModel, position);
        } else if (!TextUtils.isEmpty(feedId)) {
            PacerDFEResultReactiveCallback<DFEFeedModel> callback = new PacerDFEResultReactiveCallback<>();
            // The item is fetched from the network, and the reactive callback turns the result
            // into an observable.
            DFEManager.getInst().getQueryManager().getFeed("", feedId, RequestType.Network, callback);
            // Results are moved to the main thread because showFeed updates views. Only the first
            // model in the result is shown, and a failure goes to reportLoadError.
            callback.getObservable().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(feeds -> showFeed(feeds.get(0), position), this::reportLoadError);
        } else {
            // Neither a model nor an id was given, so nothing can be shown.
            reportLoadError(new Error(ErrorType.NO_DATA));
        }
    }

    /**
     * Shows a featured gallery, whose images are plain addresses.
     */
    public void initContentStackGalleyComponent(FeatureFeedItem.Gallery gallery) {
        // Each address becomes a FeedMedia with only its portrait set. If any link of the chain is
        // null the list stays empty, and showImages then reports NO_DATA.
        List<FeedMedia> images = new ArrayList<>();
        if (gallery.getNameValuePairs() != null && gallery.getNameValuePairs().getImages() != null
                && gallery.getNameValuePairs().getImages().getValues() != null) {
            for (String url : gallery.getNameValuePairs().getImages().getValues()) {
                FeedMedia image = new FeedMedia();
                image.setPortrait(url);
                images.add(image);
            }
        }
        // A missing name-value block gives a null title. A featured gallery always opens at its
        // first picture.
        showImages(gallery.getNameValuePairs() == null ? null : gallery.getNameValuePairs().getTitle(), images, 0);
    }

    public void setGalleryViewInteractor(IGalleryViewInteractor galleryViewInteractor) {
        this.mGalleryViewInteractor = galleryViewInteractor;
    }

    private void showFeed(DFEFeedModel feedModel, int position) {
        List<FeedMedia> images = new ArrayList<>();
        // Null entries and entries without a portrait address are dropped, so the pager and
        // counter count only pictures that can be shown. For example, [a, null, b with empty
        // portrait, c] keeps a and c, giving "of 2".
        if (feedModel.getMedia() != null) {
            for (FeedMedia media : feedModel.getMedia()) {
                if (media != null && !TextUtils.isEmpty(media.getPortrait())) {
                    images.add(media);
                }
            }
        }
        showImages(feedModel.getTitle(), images, position);
    }

    /**
     * A gallery without pictures is reported as having no data.
     */
    private void showImages(String title, List<FeedMedia> images, int position) {
        // Returns before touching any field, so a gallery already on screen stays as it was.
        if (images.isEmpty()) {
            reportLoadError(new Error(ErrorType.NO_DATA));
            return;
        }
        // Stored before the adapter is set so that any page callback caused by the steps below
        // reads the new size.
        mImages = images;
        mTitle.setText(title);
        // mContext is cast to FragmentActivity; any other host context throws ClassCastException
        // here.
        mPager.setAdapter(new OnGalleryViewAdapter((FragmentActivity) mContext, images));
        // Jumps without animation, clamped to the last page: a start of 7 with 3 pictures opens
        // page index 2.
        mPager.setCurrentItem(Math.min(position, images.size() - 1), false);
        // The counter is set here from the pager's current item rather than left to the page
        // callback.
        mCount.setText(getContext().getString(R.string.gallery_count, mPager.getCurrentItem() + 1, images.size()));
        // The component listener is optional and receives the filtered list actually shown.
        if (iComponentListener != null) {
            iComponentListener.onComponentLoadSuccess(images);
        }
    }

    /**
     * Told when the user closes the gallery.
     */
    public interface IGalleryViewInteractor {
        void onCloseClicked();
    }
}
