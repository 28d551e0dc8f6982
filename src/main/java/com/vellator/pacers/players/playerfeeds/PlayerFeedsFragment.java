/*
 * Gives the shared feed tab a filter on the player id and an interactor tied to the player detail
 * screen. FeedsFragment calls both from onViewCreated, then builds the query and lists the
 * results.
 */
package com.vellator.pacers.players.playerfeeds;

import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.components.feed.interactor.IFeedInteractor;
import com.vellator.pacers.players.PlayerInfoActivity;
import com.vellator.pacers.players.playerinfo.PlayerInfoFragment;
import com.vellator.pacers.shared.FeedInteractorImpl;
import com.vellator.pacers.shared.FeedsFragment;

import java.util.Collections;
import java.util.Map;

/**
 * The feed items about the player that PlayerInfoActivity shows.
 */
public class PlayerFeedsFragment extends FeedsFragment {

    public static PlayerFeedsFragment newInstance() {
        return new PlayerFeedsFragment();
    }

    @Override
    protected Map<String, Object> feedFilters() {
        // Collections.singletonMap accepts a null value, so when no player id is found the map
        // holds pid mapped to null rather than being null itself, and FeedsFragment still sends
        // the request.
        return Collections.singletonMap("pid", PlayerInfoFragment.playerId(this));
    }

    @Override
    protected IFeedInteractor feedInteractor() {
        // The host is cast to PlayerInfoActivity, so this tab only works inside that activity; any
        // other host makes the cast throw.
        return new FeedInteractorImpl(requireActivity(), ParentScreenName.PLAYER_DETAIL.toString(),
                ((PlayerInfoActivity) requireActivity()).getPlayerName());
    }
}
