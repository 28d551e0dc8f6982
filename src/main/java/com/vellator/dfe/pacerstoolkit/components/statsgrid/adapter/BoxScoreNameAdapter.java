package com.vellator.dfe.pacerstoolkit.components.statsgrid.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.pacerstoolkit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The name column of a box score: a header cell, then one row per player, level with the rows of
 * the stats grid beside it.
 */
public class BoxScoreNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> mPlayerNames = new ArrayList<>();

    public BoxScoreNameAdapter(List<String> playerNames) {
        mPlayerNames.addAll(playerNames);
    }

    /**
     * Replaces the names; the caller notifies the change.
     */
    public void updateData(List<String> playerNames) {
        mPlayerNames.clear();
        mPlayerNames.addAll(playerNames);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_box_score_name, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView name = holder.itemView.findViewById(R.id.tv_box_score_name);
        if (position == 0) {
            name.setText(R.string.team_box_score_player);
            name.setTextColor(holder.itemView.getContext().getColor(R.color.pacers_yellow));
            name.setBackgroundColor(holder.itemView.getContext().getColor(R.color.dark_blue));
        } else {
            name.setText(mPlayerNames.get(position - 1));
            name.setTextColor(holder.itemView.getContext().getColor(android.R.color.white));
            // Rows alternate in colour like the stats beside them.
            name.setBackgroundColor(holder.itemView.getContext().getColor(position % 2 == 0 ? R.color.dark_blue : R.color.pacers_blue));
        }
    }

    @Override
    public int getItemCount() {
        return mPlayerNames.size() + 1;
    }
}
