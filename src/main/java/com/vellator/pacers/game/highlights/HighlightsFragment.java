/*
 * Narrows the game feed to video by adding a feed type filter on top of the parent's game filter.
 */
package com.vellator.pacers.game.highlights;

import com.vellator.dfe.utils.FeedType;
import com.vellator.pacers.game.latests.GameLatestsFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The video feed items of the game the parent GameMainFragment shows.
 */
public class HighlightsFragment extends GameLatestsFragment {

    public static HighlightsFragment newInstance() {
        return new HighlightsFragment();
    }

    @Override
    protected Map<String, Object> feedFilters() {
        // The parent's map is a fixed single-entry map, so it is copied before adding. The result
        // is {gid=<game>, feed_type=VIDEO}.
        Map<String, Object> filters = new HashMap<>(super.feedFilters());
        filters.put("feed_type", FeedType.VIDEO);
        return filters;
    }
}
