/*
 * A feed tab filtered by the stored team id under the key tid; taps go to a FeedInteractorImpl
 * tagged with the LATEST parent screen name.
 */
package com.vellator.pacers.team.latestfeeds;

import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.components.feed.interactor.IFeedInteractor;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.pacers.shared.FeedInteractorImpl;
import com.vellator.pacers.shared.FeedsFragment;

import java.util.Collections;
import java.util.Map;

/**
 * The team's latest feed items.
 */
public class LatestFeedsFragment extends FeedsFragment {

    public static LatestFeedsFragment newInstance() {
        return new LatestFeedsFragment();
    }

    @Override
    protected Map<String, Object> feedFilters() {
        // Reads mContext, which must already be set when FeedsFragment calls this from
        // onViewCreated.
        return Collections.singletonMap("tid", ToolkitSharedPreference.getPacersId(mContext));
    }

    @Override
    protected IFeedInteractor feedInteractor() {
        // Unlike the player tab, no name is passed to the interactor.
        return new FeedInteractorImpl(requireActivity(), ParentScreenName.LATEST.toString());
    }
}
