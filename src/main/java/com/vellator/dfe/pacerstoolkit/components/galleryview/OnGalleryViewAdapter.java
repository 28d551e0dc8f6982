/*
 * Supplies ViewPager2 with one GalleryImageFragment per media item, with the fragments managed by
 * the given activity.
 */
package com.vellator.dfe.pacerstoolkit.components.galleryview;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.vellator.dfe.models.feed.FeedMedia;

import java.util.ArrayList;
import java.util.List;

public class OnGalleryViewAdapter extends FragmentStateAdapter {

    List<FeedMedia> list = new ArrayList<>();

    public OnGalleryViewAdapter(@NonNull FragmentActivity fa, List<FeedMedia> list) {
        super(fa);
        // The argument replaces the initial empty list, so the page count follows the caller's
        // list.
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each page receives the whole list plus its own index and shows the item at that index.
        return GalleryImageFragment.newInstance(list,position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
