/*
 * Holds the caller's story list itself rather than a copy, so any change to that list needs a
 * notify call from its owner before it shows. Each bound card loads its image with Glide and
 * forwards a tap through the listener.
 */
package com.vellator.pacers.trending.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;
import com.vellator.pacers.R;

import java.util.List;

/**
 * Cards of the trending stories, each with its image and title; a tap reports the card's position.
 */
public class StoryListAdapter extends RecyclerView.Adapter<StoryListAdapter.StoryViewHolder> {

    public interface OnStoryClickListener {
        void onStoryClicked(int position);
    }

    private final List<TrendingStoryModel> mStories;
    private final OnStoryClickListener mOnStoryClickListener;

    public StoryListAdapter(List<TrendingStoryModel> stories, OnStoryClickListener onStoryClickListener) {
        mStories = stories;
        mOnStoryClickListener = onStoryClickListener;
    }

    @NonNull
    @Override
    public StoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the card itself.
        return new StoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoryViewHolder holder, int position) {
        TrendingStoryModel story = mStories.get(position);
        holder.title.setText(story.getTitle());
        // Glide.with(view) ties the load to the card's view. into() replaces any earlier request
        // on a recycled card, so an old image does not land on a reused holder.
        Glide.with(holder.image).load(story.getImage()).placeholder(R.drawable.ic_team_story_placeholder).into(holder.image);
        // The position is read at tap time with getAdapterPosition, because the bound position can
        // go stale. If the card was removed before the tap is handled, the value is NO_POSITION
        // (-1).
        holder.itemView.setOnClickListener(v -> mOnStoryClickListener.onStoryClicked(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mStories.size();
    }

    static class StoryViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        StoryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.story_list_image);
            title = itemView.findViewById(R.id.story_list_title);
        }
    }
}
