/*
 * A RecyclerView adapter that shows a list of team models. setmItems replaces the whole list and
 * refreshes it. onCreateViewHolder inflates team_row into a SampleViewHolder, and onBindViewHolder
 * casts the holder and hands it the team at that position.
 */
package com.vellator.dfe.pacerstoolkit.components.sample.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.sample.viewholder.SampleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SampleAdapter extends RecyclerView.Adapter {

    private static final String TAG = "DFETeamModel";
    private final List<DFETeamModel> mItems;
    private final Context mContext;
    private View view;
    SampleViewHolder mSampleViewHolder;

    public SampleAdapter(Context context) {
        mContext = context;
        mItems = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.team_row, parent, false);

        return new SampleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DFETeamModel item = mItems.get(position);
        // A null entry is skipped, so that row keeps whatever a recycled holder last showed.
        if (item != null) {
            mSampleViewHolder = (SampleViewHolder) holder;
            mSampleViewHolder.bind(item);
        }


    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setmItems(List<DFETeamModel> data) {
        // The items are copied into the adapter's own final list, so later changes to the caller's
        // list do not show until setmItems is called again.
        mItems.clear();
        mItems.addAll(data);
        // A full refresh, so every visible row is rebound after any replacement.
        notifyDataSetChanged();
    }
}
