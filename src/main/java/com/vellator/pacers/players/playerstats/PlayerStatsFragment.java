/*
 * Loads the player's season averages through the toolkit's stats loader, with its API, repository
 * and mapper wired up here, and shows them in a three-column grid. The player comes from
 * PlayerInfoFragment.playerId, and the season from the stored season request the team stats also
 * use. The load is subscribed in onViewCreated and disposed in onDestroyView, so a late result
 * does not reach views that are gone.
 */
package com.vellator.pacers.players.playerstats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.staff.players.data.LoadPlayerAverageStatsData;
import com.vellator.dfe.pacerstoolkit.components.staff.players.data.PacerPlayerAverageStatMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.staff.players.network.PlayersApiImpl;
import com.vellator.dfe.pacerstoolkit.components.staff.players.repository.PlayerRepositoryImpl;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.StatsGridModel;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.players.playerinfo.PlayerInfoFragment;
import com.vellator.pacers.team.stats.TeamStatsFragment;

import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The player's season averages (minutes, points, rebounds, percentages...) as a grid.
 */
public class PlayerStatsFragment extends BaseFragment {

    private static final int COLUMNS = 3;
    private Disposable mStatsDisposable;

    public static PlayerStatsFragment newInstance() {
        return new PlayerStatsFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_player_stats;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView statsRecyclerView = view.findViewById(R.id.player_stats_recycler_view);
        statsRecyclerView.setLayoutManager(new GridLayoutManager(mContext, COLUMNS));
        ErrorView errorView = view.findViewById(R.id.player_stats_error_view);
        errorView.addShimmerLayout(R.layout.tab_viewpager_loader);

        // Uses the stored current season, not the recap one, so this grid follows the stored year
        // and league.
        PacersApiRequest request = TeamStatsFragment.seasonRequest(mContext);
        // The load runs on the io scheduler and the callbacks run on the main thread, because both
        // of them touch views.
        mStatsDisposable = new LoadPlayerAverageStatsData(new PacerPlayerAverageStatMapperImpl(),
                new PlayerRepositoryImpl(new PlayersApiImpl(ApiManager.getInstance(mContext))))
                .loadPlayerAverageStats(PlayerInfoFragment.playerId(this), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    errorView.hideShimmerLoader();
                    // Service errors arrive as a result value rather than through onError. An
                    // Error value shows that error; any other value is taken as the list of stat
                    // models and cast unchecked.
                    if (result.getValue() instanceof Error) {
                        showErrorView((Error) result.getValue(), errorView);
                    } else {
                        errorView.setVisibility(View.GONE);
                        statsRecyclerView.setAdapter(new StatsAdapter((List<StatsGridModel>) result.getValue()));
                    }
                }, throwable -> {
                    // A thrown failure has no Error to show, so the generic error view is used
                    // instead.
                    errorView.hideShimmerLoader();
                    showErrorView(errorView);
                });
    }

    @Override
    public void onDestroyView() {
        if (mStatsDisposable != null) {
            // Disposing before the view is destroyed stops a pending load from touching this
            // view's RecyclerView and ErrorView.
            mStatsDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * One cell per stat: its value over its name; a missing value shows a dash.
     */
    private static class StatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Kept as given, not copied; both the item count and binding read it directly.
         */
        private final List<StatsGridModel> mStats;

        StatsAdapter(List<StatsGridModel> stats) {
            mStats = stats;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated cell, and its text views are looked up again on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_player_stat, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Values are formatted with one decimal in Locale.US, so 12.345 shows as 12.3 with a
            // dot separator whatever the device locale.
            StatsGridModel stat = mStats.get(position);
            ((TextView) holder.itemView.findViewById(R.id.player_stat_name)).setText(stat.getName());
            ((TextView) holder.itemView.findViewById(R.id.player_stat_value)).setText(
                    stat.getValue() == null ? "-" : String.format(Locale.US, "%.1f", stat.getValue()));
        }

        @Override
        public int getItemCount() {
            return mStats.size();
        }
    }
}
