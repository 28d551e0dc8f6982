/*
 * Binds a list of TeamStatsModel, one per stat, to grid cells that show the stat name and its
 * first leader's headshot (through Glide), name and value. setData replaces the cells and the
 * IPlayerClicked listener in one step. The constructor's name-only listener stays for the
 * adapter's whole life. A tap on a cell tells the name-only listener first, then IPlayerClicked
 * with the player's id and name.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.game.IPlayerClicked;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.LeadStatsModel;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.TeamStatsModel;
import com.vellator.dfe.pacerstoolkit.components.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the team leaders: each stat with its leading player's headshot, name and value. A tap
 * on a cell reports the player.
 */
public class PacersTeamLeadsStatsAdapter extends RecyclerView.Adapter<PacersTeamLeadsStatsAdapter.LeaderViewHolder>
        implements IPacersStatsAdapter {

    /**
     * May be null; the click handler checks before calling it.
     */
    private final OnPlayerClickListener mOnPlayerClickListener;
    private final List<TeamStatsModel> mStats = new ArrayList<>();
    /**
     * Replaced on every setData. StatsGridView passes null, so grids it fills report taps only to
     * mOnPlayerClickListener.
     */
    private IPlayerClicked mPlayerClicked;
    /**
     * Must stay above zero, because it is the modulo divisor for the divider.
     */
    private int mColumnSpan = 1;

    /**
     * @param onPlayerClickListener told the name of every tapped leader (for analytics)
     */
    public PacersTeamLeadsStatsAdapter(OnPlayerClickListener onPlayerClickListener) {
        mOnPlayerClickListener = onPlayerClickListener;
    }

    @Override
    public void setColumnSpan(int columnSpan) {
        mColumnSpan = columnSpan;
    }

    /**
     * @param data a TeamStatsModel list
     */
    @Override
    public void setData(List data, IPlayerClicked listener) {
        mPlayerClicked = listener;
        mStats.clear();
        // The raw list is added unchecked. Elements must be TeamStatsModel, or binding throws
        // ClassCastException.
        mStats.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_leader, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LeaderViewHolder holder, int position) {
        TeamStatsModel stat = mStats.get(position);
        holder.mStat.setText(stat.getStatName());
        // The divider on a cell's end is left out on the last cell of a row.
        holder.mDivider.setVisibility((position + 1) % mColumnSpan == 0 ? View.GONE : View.VISIBLE);
        LeadStatsModel leader = stat.getLeaders().isEmpty() ? new LeadStatsModel("", "", "", 0f) : stat.getLeaders().get(0);
        holder.mName.setText(leader.getPlayerName());
        holder.mValue.setText(FormatUtil.formatToOneDecimalPlace(leader.getValue()));
        // Glide's placeholder and error drawable cover a headshot that is loading or fails.
        Glide.with(holder.itemView.getContext()).load(leader.getHeadshotUrl())
                .placeholder(R.drawable.player_profile_big).error(R.drawable.player_profile_big).into(holder.mImage);
        holder.itemView.setOnClickListener(v -> {
            if (mOnPlayerClickListener != null) {
                mOnPlayerClickListener.onPlayerClick(leader.getPlayerName());
            }
            if (mPlayerClicked != null) {
                mPlayerClicked.onPlayerClicked(leader.getPlayerId(), leader.getPlayerName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStats.size();
    }

    /**
     * Told the name of a tapped leader.
     */
    public interface OnPlayerClickListener {
        void onPlayerClick(String playerName);
    }

    /**
     * Holds the cell's views, looked up once per inflation.
     */
    static class LeaderViewHolder extends RecyclerView.ViewHolder {

        final TextView mStat;
        final ImageView mImage;
        final TextView mName;
        final TextView mValue;
        final View mDivider;

        LeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            mStat = itemView.findViewById(R.id.tv_leader_stat);
            mImage = itemView.findViewById(R.id.iv_leader_image);
            mName = itemView.findViewById(R.id.tv_leader_name);
            mValue = itemView.findViewById(R.id.tv_leader_value);
            mDivider = itemView.findViewById(R.id.view_stat_divider);
        }
    }
}
