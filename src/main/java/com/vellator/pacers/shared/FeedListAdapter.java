/*
 * Binds a list of DFE feed models to rows and reports taps through OnFeedClickListener.
 * FeedsFragment builds a new adapter for each emitted list and passes its interactor's click
 * handler. Each bind sets the title and a capitalized feed type, and loads an image with Glide.
 */
package com.vellator.pacers.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellator.dfe.models.feed.DFEFeedModel;
import com.vellator.dfe.models.feed.FeedMedia;
import com.vellator.pacers.R;
import com.vellator.pacers.utils.UtilsFun;

import java.util.List;

/**
 * Rows of feed items: the first media's thumbnail, the title and the feed type.
 */
public class FeedListAdapter extends RecyclerView.Adapter<FeedListAdapter.FeedViewHolder> {

    public interface OnFeedClickListener {
        void onFeedClicked(DFEFeedModel feed);
    }

    /**
     * The list is used as given and never changed here, and the item count is its size.
     */
    private final List<DFEFeedModel> mFeeds;
    private final OnFeedClickListener mOnFeedClickListener;

    public FeedListAdapter(List<DFEFeedModel> feeds, OnFeedClickListener onFeedClickListener) {
        mFeeds = feeds;
        mOnFeedClickListener = onFeedClickListener;
    }

    @NonNull
    @Override
    public FeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeedViewHolder holder, int position) {
        DFEFeedModel feed = mFeeds.get(position);
        holder.title.setText(feed.getTitle());
        // A null feed type shows as blank instead of being passed to getCapitalizedString.
        holder.type.setText(feed.getFeedType() == null ? "" : UtilsFun.getCapitalizedString(feed.getFeedType()));
        String thumbnail = null;
        if (feed.getMedia() != null && !feed.getMedia().isEmpty()) {
            FeedMedia media = feed.getMedia().get(0);
            // Only the first media item is read, using its thumbnail or else its landscape image.
            // With no media, or an empty media list, thumbnail stays null.
            thumbnail = media.getThumbnail() != null ? media.getThumbnail() : media.getLandscape();
        }
        // A null thumbnail makes Glide show the placeholder. Loading into a recycled row replaces
        // that view's earlier request.
        Glide.with(holder.image).load(thumbnail).placeholder(R.drawable.placeholder).into(holder.image);
        // The click listener is set again on every bind, so a recycled row reports the feed it now
        // shows.
        holder.itemView.setOnClickListener(v -> mOnFeedClickListener.onFeedClicked(feed));
    }

    @Override
    public int getItemCount() {
        return mFeeds.size();
    }

    static class FeedViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView type;

        FeedViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.feed_list_image);
            title = itemView.findViewById(R.id.feed_list_title);
            type = itemView.findViewById(R.id.feed_list_type);
        }
    }
}
