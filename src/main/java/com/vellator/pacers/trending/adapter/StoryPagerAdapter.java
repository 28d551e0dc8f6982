/*
 * Supplies a ViewPager2 with story pages, creating each one on demand from its position. The pages
 * live in the given fragment's child fragment manager and follow the lifecycle passed in.
 */
package com.vellator.pacers.trending.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;
import com.vellator.pacers.trending.fragment.StoryDetailFragment;

import java.util.ArrayList;

/**
 * One StoryDetailFragment page per story, each reporting to the same callback.
 */
public class StoryPagerAdapter extends FragmentStateAdapter {

    private final ArrayList<TrendingStoryModel> mStories;
    private final StoryDetailFragment.Callback mCallback;

    public StoryPagerAdapter(Fragment fragment, Lifecycle lifecycle, ArrayList<TrendingStoryModel> stories,
                             StoryDetailFragment.Callback callback) {
        super(fragment.getChildFragmentManager(), lifecycle);
        mStories = stories;
        mCallback = callback;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The callback is handed straight to the new page. A page that the fragment manager
        // recreates after a state restore does not get it, and StoryDetailFragment then takes it
        // from its parent StoryPagerFragment.
        return StoryDetailFragment.newInstance(mStories.get(position), mCallback);
    }

    @Override
    public int getItemCount() {
        return mStories.size();
    }
}
