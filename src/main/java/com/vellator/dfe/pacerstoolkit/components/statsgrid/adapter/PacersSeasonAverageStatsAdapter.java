/*
 * Turns the first record of a loaded list into a fixed list of StatsGridModel cells and binds each
 * one to a name, a value and an optional rank view. setData drops any earlier cells and calls the
 * overridable toCells, which is how subclasses change the mapping while keeping the binding.
 * setColumnSpan should come before binding, because the span decides which cells hide their
 * divider.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.models.teamstats.DFETeamStatsModel;
import com.vellator.dfe.models.teamstats.TeamStatsPercentageStats;
import com.vellator.dfe.models.teamstats.TeamStatsPts;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.game.IPlayerClicked;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.StatsGridModel;
import com.vellator.dfe.pacerstoolkit.components.utils.FormatUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cells of the team's season averages, each with its league rank. The grid loads the team's
 * DFETeamStatsModel; only the first is shown.
 */
public class PacersSeasonAverageStatsAdapter extends RecyclerView.Adapter<PacersSeasonAverageStatsAdapter.StatViewHolder>
        implements IPacersStatsAdapter {

    /**
     * Shown in place of a null value.
     */
    private static final String NO_VALUE = "-";
    private final List<StatsGridModel> mStats = new ArrayList<>();
    /**
     * Used as a modulo divisor, so it must stay above zero. With a span of 2, positions 1, 3 and 5
     * end a row and hide their divider.
     */
    private int mColumnSpan = 1;

    @Override
    public void setColumnSpan(int columnSpan) {
        mColumnSpan = columnSpan;
    }

    /**
     * Players are not shown, so the listener is not used.
     */
    @Override
    public void setData(List data, IPlayerClicked listener) {
        mStats.clear();
        // Only the first record is read. An empty list throws IndexOutOfBoundsException. toCells
        // is virtual, so a subclass picks the record type.
        mStats.addAll(toCells(data.get(0)));
        // The whole list is replaced, so a full refresh is needed.
        notifyDataSetChanged();
    }

    /**
     * Percentages are fractions in the records and shown out of 100.
     */
    protected List<StatsGridModel> toCells(Object record) {
        // The cast fixes the expected record type; any other type throws ClassCastException.
        DFETeamStatsModel stats = (DFETeamStatsModel) record;
        return Arrays.asList(cell(R.string.stat_points_per_game_abbr, stats.getPoints()),
                cell(R.string.stat_rebounds_per_game_abbr, stats.getRebounds()),
                cell(R.string.stat_assists_abbr, stats.getAssists()),
                cell(R.string.stat_field_goal_percent_abbr, stats.getFieldGoalPercntg()),
                cell(R.string.stat_three_points_percentage_abbr, stats.getThreePointersPercntg()),
                cell(R.string.stat_fouls_percentage_abbr, stats.getFreeThrowPercntg()),
                cell(R.string.stat_blocks_abbr, stats.getBlocks()),
                cell(R.string.stat_steals_abbr, stats.getSteals()));
    }

    /**
     * The overload is chosen by the getter's declared return type. TeamStatsPts values are shown
     * as they are.
     */
    private StatsGridModel cell(int name, TeamStatsPts stat) {
        return new StatsGridModel(name, stat.getValue(), stat.getLeagueRank());
    }

    /**
     * Percentage stats are fractions. For example, 0.471 is stored in the cell as 47.1.
     */
    private StatsGridModel cell(int name, TeamStatsPercentageStats stat) {
        return new StatsGridModel(name, stat.getValue() * 100, stat.getLeagueRank());
    }

    @NonNull
    @Override
    public StatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stats_grid_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StatViewHolder holder, int position) {
        StatsGridModel stat = mStats.get(position);
        holder.mName.setText(stat.getName());
        // A null value shows the dash. Any other value is formatted by FormatUtil to one decimal
        // place.
        holder.mValue.setText(stat.getValue() == null ? NO_VALUE : FormatUtil.formatToOneDecimalPlace(stat.getValue()));
        // The rank view is hidden for cells built without a rank, as in the advanced-stats
        // subclass.
        holder.mRank.setVisibility(stat.getRank() == null ? View.GONE : View.VISIBLE);
        if (stat.getRank() != null) {
            // The rank is a boxed number, turned into ordinal text by FormatUtil.ordinal.
            holder.mRank.setText(FormatUtil.ordinal(stat.getRank().intValue()));
        }
        // The last cell of a row draws no line on its end.
        holder.mDivider.setVisibility((position + 1) % mColumnSpan == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mStats.size();
    }

    /**
     * Looks up the cell's views once per inflation so that binding does no searches.
     */
    static class StatViewHolder extends RecyclerView.ViewHolder {

        final TextView mName;
        final TextView mValue;
        final TextView mRank;
        final View mDivider;

        StatViewHolder(@NonNull View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_stat_name);
            mValue = itemView.findViewById(R.id.tv_stat_value);
            mRank = itemView.findViewById(R.id.tv_stat_rank);
            mDivider = itemView.findViewById(R.id.view_stat_divider);
        }
    }
}
