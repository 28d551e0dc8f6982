/*
 * Hosts a ViewPager2 that pages through media items, one GalleryImageFragment per item. iniComp
 * attaches an OnGalleryViewAdapter to the pager and then moves to the chosen page.
 */
package com.vellator.dfe.pacerstoolkit.components.galleryview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.vellator.dfe.models.feed.DFEFeedModel;
import com.vellator.dfe.models.feed.FeedMedia;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;

import java.util.List;

public class GalleryView extends BaseComponent {

    private List<DFEFeedModel> list;
    private ViewPager2 vpGallery;

    public GalleryView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor also ends here, so both set mContext and inflate the layout
     * after the three-argument super call.
     */
    public GalleryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
        initView(mContext);
    }

    public GalleryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_component, this, true);
        vpGallery = view.findViewById(R.id.vp_gallery);
    }


    public void iniComp(List<FeedMedia> list, int selectedPos) {
        // mContext must be a FragmentActivity or this cast throws ClassCastException; the
        // adapter's fragments belong to that activity.
        OnGalleryViewAdapter adapter =
                new OnGalleryViewAdapter((FragmentActivity) mContext, list);
        vpGallery.setAdapter(adapter);
        // The adapter is set first so that this position refers to existing pages.
        vpGallery.setCurrentItem(selectedPos);

    }


}
