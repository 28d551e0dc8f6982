/*
 * Lays out a box score as one flat list of strings, each tagged as a value, a header or an
 * underlined value, where each block holds playerListSize values under one stat label. When the
 * list is long enough, a label header is inserted before each block and later blocks get their
 * first value tagged for a yellow decorator. Binding stripes value cells in two alternating blues,
 * restarting the phase after each header.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.pacerstoolkit.R;

import java.util.ArrayList;
import java.util.List;

public class PlayerStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types are stored as each entry's second value; UNDERLINE equals HEADER + 1, which
     * addUnderLine writes directly.
     */
    private static final int NORMAL = 1;
    private static final int HEADER = 2;
    private static final int UNDERLINE = 3;
    private List<Pair<String, Integer>> mPlayerStats = new ArrayList<>();
    /**
     * Written during header binds, but value binds recompute it from scratch.
     */
    private int headerPos = 0;
    /**
     * Number of values per stat block, which sets both the header spacing and the threshold for
     * adding headers.
     */
    private int playerListSize;

    public PlayerStatsAdapter(List<String> players, int playerListSize) {
        mPlayerStats.clear();
        this.playerListSize = playerListSize;
        for (int i = 0; i < players.size(); i++) {
            mPlayerStats.add(new Pair<>(players.get(i), NORMAL));
        }

        // Headers and underlines appear only with at least twenty full blocks, for example 60 or
        // more values when playerListSize is 3; shorter lists show plain values.
        if (players.size() >= (playerListSize * 20)) {
            addHeaders();
            addUnderLine();
        }

        notifyDataSetChanged();
    }

    // Inserts a stat header before each block of playerListSize values
    public void addHeaders() {
        // There are 20 labels, so only the first 20 blocks get a header; values beyond
        // playerListSize * 20 get none. With playerListSize 3, headers land at 0, 4, 8, …
        String[] header = new String[]{"MP", "PTS", "FGM", "FGA", "FG%", "3PM", "3PA", "3P%", "FTM", "FTA", "FT%", "OREB", "DREB", "REB", "AST", "STL", "BLK", "TO", "PF", "+/-"};
        int j = 0;

        // The step of playerListSize + 1 skips the header just inserted plus one block of values,
        // and the size check sees the list grow as headers go in.
        for (int i = 0; i < mPlayerStats.size() && j < header.length; i += (playerListSize + 1)) {
            mPlayerStats.add(i, new Pair<>(header[j], HEADER));
            j++;
        }

    }

    public void addUnderLine() {
        // The start index 5 is fixed: with playerListSize 3 the headers sit at 0, 4 and 8, so this
        // tags 5, 9 and 13, the first value of every block after the first.
        for (int i = 5; i < mPlayerStats.size(); i += (playerListSize + 1)) {
            Pair<String, Integer> old = mPlayerStats.get(i);
            Pair<String, Integer> newPair = new Pair<>(old.first, HEADER + 1);
            mPlayerStats.set(i, newPair);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mPlayerStats.get(position).second;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only HEADER gets the header layout; NORMAL and UNDERLINE entries share the value layout.
        if (viewType == HEADER)
            return new BoxScoreHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_score_header, parent, false));
        return new PlayerStatsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.splits_stats_value_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are kept out of the recycled pool, so recycling never hands one cell's colours
        // to a view at another position.
        holder.setIsRecyclable(false);
        if (getItemViewType(position) == HEADER) {
            // Value rows take their stripe phase from the nearest header above them.
            headerPos = holder.getAdapterPosition();
            ((BoxScoreHeaderViewHolder) holder).bind(mPlayerStats.get(position).first);

        } else {
            PlayerStatsViewHolder playerStatsViewHolder = (PlayerStatsViewHolder) holder;
            playerStatsViewHolder.bind(mPlayerStats.get(position).first);
            if (mPlayerStats.get(position).second == UNDERLINE) {
                playerStatsViewHolder.getDecorator().setBackgroundColor(holder.itemView.getContext().getColor(R.color.pacers_yellow));
            }
            if (mPlayerStats.get(position).second == NORMAL) {
                playerStatsViewHolder.getDecorator().setBackgroundColor(holder.itemView.getContext().getColor(R.color.transparent));
            }

            // Scans upward for the nearest header and defaults to 0 when there is none, so the
            // result does not depend on which position was bound last.
            headerPos = 0;
            for (int k = position; k >= 0; k--) {
                if (mPlayerStats.get(k).second == HEADER) {
                    headerPos = k;
                    break;
                }
            }

            // Matching position parity against the header's makes each block start on pacers_blue:
            // after a header at 4, position 5 gets pacers_blue and 6 dark_blue, and after a header
            // at 5, position 6 also gets pacers_blue.
            if (headerPos % 2 == 0) {
                if (position % 2 == 0) {
                    playerStatsViewHolder.getTextView().setBackgroundColor(holder.itemView.getContext().getColor(R.color.dark_blue));
                } else {
                    playerStatsViewHolder.getTextView().setBackgroundColor(holder.itemView.getContext().getColor(R.color.pacers_blue));
                }
            } else {
                if (position % 2 != 0) {
                    playerStatsViewHolder.getTextView().setBackgroundColor(holder.itemView.getContext().getColor(R.color.dark_blue));
                } else {
                    playerStatsViewHolder.getTextView().setBackgroundColor(holder.itemView.getContext().getColor(R.color.pacers_blue));
                }
            }

        }

    }


    @Override
    public int getItemCount() {
        return mPlayerStats.size();
    }

    /**
     * The argument replaces playerListSize for the threshold, addHeaders and addUnderLine.
     */
    public void updateData(List<String> players, int playerListSize) {
        // Rebuilds the list exactly as the constructor does, then refreshes everything.
        mPlayerStats.clear();
        this.playerListSize = playerListSize;

        for (int i = 0; i < players.size(); i++)
            mPlayerStats.add(new Pair<>(players.get(i), NORMAL));

        if (players.size() >= (playerListSize * 20)) {
            addHeaders();
            addUnderLine();
        }

        notifyDataSetChanged();
    }

}
