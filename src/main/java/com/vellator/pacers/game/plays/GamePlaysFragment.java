/*
 * Play-by-play tab. It observes the parent's shared LiveGameViewModel, keeps the rows of this
 * game, sorts them newest first and shows them in a list. Each time its view is created it asks
 * the view model to fetch the plays from the network, and later realtime updates arrive through
 * the same live data.
 */
package com.vellator.pacers.game.plays;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.models.playbyplay.DFEPlayByPlayModel;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.game.GameMainFragment;
import com.vellator.pacers.game.LiveGameViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The play-by-play of the game GameMainFragment shows, latest play first, kept current by the
 * parent's live data.
 */
public class GamePlaysFragment extends BaseFragment {

    public static GamePlaysFragment newInstance() {
        return new GamePlaysFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_plays;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView playsRecyclerView = view.findViewById(R.id.game_plays_recycler_view);
        playsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ErrorView errorView = view.findViewById(R.id.game_error_view);
        errorView.addShimmerLayout(R.layout.tab_viewpager_loader);

        // The parent must be a GameMainFragment; its game id drives both the filter and the fetch.
        String gameId = ((GameMainFragment) requireParentFragment()).getGameId();
        LiveGameViewModel liveGameViewModel = new ViewModelProvider(requireParentFragment()).get(LiveGameViewModel.class);
        // LiveData hands a new observer the value already held, so a recreated view shows stored
        // plays before the network answers.
        liveGameViewModel.getDfeGamePlayByPlayLiveData().observe(getViewLifecycleOwner(), plays -> {
            errorView.hideShimmerLoader();
            List<DFEPlayByPlayModel> gamePlays = new ArrayList<>();
            for (DFEPlayByPlayModel play : plays) {
                // Rows of other games are dropped. A null game id keeps none, which ends in the
                // error view.
                if (gameId != null && gameId.equals(play.getGameid())) {
                    gamePlays.add(play);
                }
            }
            // No plays for this game, including an empty list from a failed fetch, shows the error
            // view.
            if (gamePlays.isEmpty()) {
                showErrorView(errorView);
                return;
            }
            errorView.setVisibility(View.GONE);
            // Sorts by order descending: orders 3, 7, 5 become 7, 5, 3, so the latest play is on
            // top.
            Collections.sort(gamePlays, (first, second) -> Integer.compare(second.getOrder(), first.getOrder()));
            playsRecyclerView.setAdapter(new PlaysAdapter(gamePlays));
        });
        // Posts the answer, or an empty list on failure, into the live data observed above.
        liveGameViewModel.fetchPlayByPlayFromNetwork(gameId);
    }

    /**
     * One row per play: its period and clock, its description and the score after it.
     */
    private static class PlaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Already filtered and sorted by the observer; position 0 is the latest play.
         */
        private final List<DFEPlayByPlayModel> mPlays;

        PlaysAdapter(List<DFEPlayByPlayModel> plays) {
            mPlays = plays;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps each
            // inflated row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_game_play, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Row views are looked up on every bind, since the holder keeps no references.
            DFEPlayByPlayModel play = mPlays.get(position);
            ((TextView) holder.itemView.findViewById(R.id.game_play_time)).setText(
                    holder.itemView.getContext().getString(R.string.screens_play_time, play.getPeriod(), play.getClock()));
            ((TextView) holder.itemView.findViewById(R.id.game_play_description)).setText(play.getDescription());
            ((TextView) holder.itemView.findViewById(R.id.game_play_score)).setText(
                    holder.itemView.getContext().getString(R.string.screens_play_score, play.getVisitorTeamScore(), play.getHomeTeamScore()));
        }

        @Override
        public int getItemCount() {
            return mPlays.size();
        }
    }
}
