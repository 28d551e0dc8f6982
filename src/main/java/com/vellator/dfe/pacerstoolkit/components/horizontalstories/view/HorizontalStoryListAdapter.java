/*
 * Binds a list of TrendingStoryModel items to story cards in a RecyclerView. The adapter keeps one
 * list reference and passes it to every holder it creates, together with one Glide RequestManager
 * and the two listeners. Binding a position loads the story image with a placeholder, loads an
 * overlay image only when the model has one, and sets the title. A tap on a card reports the
 * holder's position to the internal ViewHolderListener. If an ItemClickListener was given, it also
 * receives the position together with the whole list.
 */
package com.vellator.dfe.pacerstoolkit.components.horizontalstories.view;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;

import java.util.ArrayList;

/**
 * The type Horizontal story list adapter.
 * <p>
 */
public class HorizontalStoryListAdapter extends RecyclerView.Adapter<HorizontalStoryListAdapter.ImageViewHolder> {
    /**
     * The same list object is handed to every holder, so the item count and each holder's lookups
     * read the same data. Changes to it must be followed by an adapter notification.
     */
    private ArrayList<TrendingStoryModel> videoArrayList;
    private final RequestManager requestManager;
    private final ViewHolderListener viewHolderListener;
    private final ItemClickListener itemClickListener;

    /**
     * Init the Horizontal story list adapter.
     *
     * @param vimeoVideoArrayList the vimeo video array list
     * @param fragment            the fragment
     * @param itemClickListener   the item click listener
     */
    public HorizontalStoryListAdapter(ArrayList<TrendingStoryModel> vimeoVideoArrayList, Fragment fragment, ItemClickListener itemClickListener) {
        videoArrayList = vimeoVideoArrayList;
        // Uses the application context, so Glide requests follow the application's lifecycle
        // rather than the fragment's. The fragment must be attached, or getActivity returns null.
        requestManager = Glide.with(fragment.getActivity().getApplicationContext());
        viewHolderListener = new ViewHolderListenerImpl(fragment);
        this.itemClickListener = itemClickListener;
    }


    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story, parent, false);
        // Holders receive the list, RequestManager and listeners once at creation; only the index
        // changes on each bind.
        return new ImageViewHolder(view, requestManager, viewHolderListener, videoArrayList, itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // The holder is bound with the position argument.
        holder.onBind(position);
    }


    @Override
    public int getItemCount() {
        // The count follows the current size of the shared list, so it matches what holders index
        // into.
        return videoArrayList.size();
    }

    /**
     * The type Image view holder.
     * <p>
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The Image.
         */
        public final ImageView image, image_overlay;
        private TextView story_title;
        private final RequestManager requestManager;
        private final ViewHolderListener viewHolderListener;
        private final ItemClickListener itemClickListener;
        private ArrayList<TrendingStoryModel> videoArrayList;


        /**
         * Init the  Image view holder.
         *
         * @param itemView            the item view
         * @param requestManager      the request manager
         * @param viewHolderListener  the view holder listener
         * @param videoArrayList      the video array list
         * @param itemClickListener   the item click listener
         */
        ImageViewHolder(View itemView, RequestManager requestManager, ViewHolderListener viewHolderListener, ArrayList<TrendingStoryModel> videoArrayList, ItemClickListener itemClickListener) {
            super(itemView);
            image = itemView.findViewById(R.id.card_image);
            image_overlay = itemView.findViewById(R.id.card_image_overlay);
            story_title = itemView.findViewById(R.id.card_story_title);
            this.requestManager = requestManager;
            this.viewHolderListener = viewHolderListener;
            this.itemClickListener = itemClickListener;
            this.videoArrayList = videoArrayList;
            // Only the card_view child is clickable, not the whole item view.
            itemView.findViewById(R.id.card_view).setOnClickListener(this);
        }

        /**
         * On bind.
         */
        void onBind(int index) {
            TrendingStoryModel model = videoArrayList.get(index);
            // All visible content, including the title, is set in setImage.
            setImage(index);
        }

        /**
         * Sets image.
         *
         * @param index the item index
         */
        void setImage(final int index) {
            TrendingStoryModel trendingStoryModel = videoArrayList.get(index);
            // The request is sized to 200 by 400 pixels instead of the view's measured size, and
            // centerCrop crops to that size. The placeholder shows until the load finishes.
            requestManager
                    .load(trendingStoryModel.getImage())
                    .centerCrop()
                    .override(200, 400)
                    .placeholder(R.drawable.ic_team_story_placeholder)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            viewHolderListener.onLoadCompleted(image, index);
                            // Returning false lets Glide put the result into the target itself;
                            // the listener only reports the index.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            viewHolderListener.onLoadCompleted(image, index);
                            return false;
                        }
                    })
                    .into(image);

            String overlayImage = trendingStoryModel.getImageOverlay();

            // Holders are recycled, so any earlier overlay request or image on this view is
            // cleared first. Without this, an item with no overlay could show the previous item's
            // overlay.
            requestManager.clear(image_overlay);
            // Check if imageOverlay is available
            if (overlayImage != null && !overlayImage.isEmpty()) {
                // Load the new image
                requestManager
                        .load(trendingStoryModel.getImageOverlay())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .override(200, 400)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Overlay results are also reported with the main image view and
                                // the same index.
                                viewHolderListener.onLoadCompleted(image, index);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                viewHolderListener.onLoadCompleted(image, index);
                                return false;
                            }
                        })
                        .into(image_overlay);
            }


            // The title is set right away, while both image loads finish asynchronously.
            story_title.setText(trendingStoryModel.getTitle());
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is
            // pending, and that value is passed unchanged to both listeners.
            viewHolderListener.onItemClicked(view, getAdapterPosition());
            if (itemClickListener != null) {
                // The whole list is passed so the receiver can look up the tapped item by
                // position.
                itemClickListener.onItemClicked(view, getAdapterPosition(), videoArrayList);
            }
        }
    }

    /**
     * The interface View holder listener.
     * <p>
     */
    public interface ViewHolderListener {

        /**
         * On load completed.
         *
         * @param imageView the image view
         * @param position  the position
         */
        void onLoadCompleted(ImageView imageView, int position);

        /**
         * On item clicked.
         *
         * @param view     the view
         * @param position the position
         */
        void onItemClicked(View view, int position);
    }

    /**
     * Takes the fragment but stores nothing, and every callback body is empty, so the load and
     * click calls from ImageViewHolder go no further.
     */
    private static class ViewHolderListenerImpl implements ViewHolderListener {


        ViewHolderListenerImpl(Fragment fragment) {
        }

        @Override
        public void onLoadCompleted(ImageView view, int position) {

        }

        @Override
        public void onItemClicked(View view, int position) {

        }
    }

    /**
     * The interface Item click listener.
     * <p>
     */
    public interface ItemClickListener {

        /**
         * On item clicked.
         *
         * @param view             the view
         * @param position         the position
         * @param trendingStoryArrayList the trendingStoryArrayList list
         */
        void onItemClicked(View view, int position, ArrayList<TrendingStoryModel> trendingStoryArrayList);
    }

}
