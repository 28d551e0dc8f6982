/*
 * Lists the feed items filtered by the cid in the tab's link, reusing CoachFragment.coachId so
 * this tab and the other coach tabs read the same argument.
 */
package com.vellator.pacers.coaches.coachfeeds;

import android.text.TextUtils;

import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.components.feed.interactor.IFeedInteractor;
import com.vellator.pacers.coaches.CoachFragment;
import com.vellator.pacers.shared.FeedInteractorImpl;
import com.vellator.pacers.shared.FeedsFragment;

import java.util.Collections;
import java.util.Map;

/**
 * The feed items about the coach the tab's link names (its cid query value).
 */
public class CoachFeedsFragment extends FeedsFragment {

    public static CoachFeedsFragment newInstance() {
        return new CoachFeedsFragment();
    }

    @Override
    protected Map<String, Object> feedFilters() {
        String coachId = CoachFragment.coachId(this);
        // With cid 42 the filter is {cid=42}. With no cid the method returns null, not an empty
        // map.
        return TextUtils.isEmpty(coachId) ? null : Collections.singletonMap("cid", coachId);
    }

    @Override
    protected IFeedInteractor feedInteractor() {
        // Taps on feed items are tracked under the roster screen name.
        return new FeedInteractorImpl(requireActivity(), ParentScreenName.ROSTER.toString());
    }
}
