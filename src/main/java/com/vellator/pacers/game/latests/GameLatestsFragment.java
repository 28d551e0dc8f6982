/*
 * Lists every feed item for the game id held by the parent GameMainFragment. Taps are tracked as
 * game feed clicks under the game screen name.
 */
package com.vellator.pacers.game.latests;

import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.components.feed.interactor.IFeedInteractor;
import com.vellator.pacers.game.GameMainFragment;
import com.vellator.pacers.shared.FeedInteractorImpl;
import com.vellator.pacers.shared.FeedsFragment;

import java.util.Collections;
import java.util.Map;

/**
 * All feed items of the game the parent GameMainFragment shows.
 */
public class GameLatestsFragment extends FeedsFragment {

    public static GameLatestsFragment newInstance() {
        return new GameLatestsFragment();
    }

    @Override
    protected Map<String, Object> feedFilters() {
        // The parent must be a GameMainFragment. The filter has the single entry gid mapped to its
        // game id.
        return Collections.singletonMap("gid", ((GameMainFragment) requireParentFragment()).getGameId());
    }

    @Override
    protected IFeedInteractor feedInteractor() {
        // Taps are reported with the game feed click event name and the game parent screen.
        return new FeedInteractorImpl(EventName.GAME_FEED_CLICK.toString(), requireActivity(), ParentScreenName.GAME.toString());
    }
}
