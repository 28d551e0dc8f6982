package com.vellator.dfe.pacerstoolkit.components.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.vellator.dfe.models.onboarding.Screens;
import com.vellator.dfe.pacerstoolkit.components.onboarding.listener.IOnBoardClickListener;

import java.util.List;

/**
 * One page per entry in data. The list is kept by reference, so its size must not change unless
 * the pager is notified.
 */
public class CustomPagerAdapter extends FragmentPagerAdapter {

    private List<Screens> data;
    private SimpleCache simpleCache;
    private IOnBoardClickListener iOnBoardClickListener;


    public CustomPagerAdapter(FragmentManager fm, List<Screens> data, IOnBoardClickListener mIOnBoardClickListener) {
        // With this behavior only the page on screen reaches onResume, so only that page's video
        // starts playing.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        this.data = data;
        this.iOnBoardClickListener = mIOnBoardClickListener;
    }

   // In CustomPagerAdaptor => Set SimpleCache object
    public void setSimpleCache(SimpleCache mSimpleCache){
        simpleCache = mSimpleCache;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        ScreenSlidePageFragment mScreenSlidePageFragment = ScreenSlidePageFragment.newInstance();
        mScreenSlidePageFragment.setOnBoardingModel(data.get(position),position);
        mScreenSlidePageFragment.setClickEvent(iOnBoardClickListener);

        // In CustomPagerAdaptor => Set SimpleCache instance
        mScreenSlidePageFragment.setSimpleCache(simpleCache);
        return mScreenSlidePageFragment; // fragment is of type ScreenSlidePageFragment
    }

    // Returns the number of pages
    @Override
    public int getCount() {
        return data.size(); // Will be the number of Onboarding screens
    }

}
