/*
 * RecyclerView adapter for social rows. It keeps a reference to the list it was constructed with
 * and mutates that list in setData. setData diffs old against new with SocialDiffCallback, then
 * replaces the contents and dispatches the updates. Each row binds title, subtitle and a
 * Glide-loaded icon, and a tap passes the row's DataItem to the listener.
 */
package com.vellator.dfe.pacerstoolkit.components.social.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.social.listener.ItemClickListener;
import com.vellator.dfe.pacerstoolkit.components.social.model.DataItem;

import java.util.ArrayList;
import java.util.List;

public class SocialViewAdapter extends RecyclerView.Adapter<SocialViewAdapter.SocialViewHolder> {

    /**
     * The same list instance the caller passed in; setData clears and refills it, so the caller's
     * list changes too.
     */
    ArrayList<DataItem> mDataItems;
    /**
     * Taken from the parent when a holder is created; bindData hands it to Glide, and binding
     * always follows creation.
     */
    Context mContext;
    ItemClickListener mItemClickListener;

    public SocialViewAdapter(ArrayList<DataItem> data, ItemClickListener itemClickListener) {
        this.mDataItems = data;
        this.mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public SocialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        mContext =parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_social_view_item, parent, false);
        return new SocialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SocialViewHolder holder, int position) {
        // Any exception while binding is printed instead of propagating; the row may keep content
        // from its previous binding.
        try {
            DataItem data = mDataItems.get(position);
            holder.bindData(data);
            // The lambda captures the DataItem bound here, so a tap reports that item even if
            // positions shift before the next rebind.
            holder.itemView.setOnClickListener(view -> mItemClickListener.onItemClickListener(data));
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mDataItems.size();
    }

    /**
     * The diff must be computed before clear(), because the callback holds mDataItems itself as
     * the old list. Example: old [a,b], new [b,c] with b the same instance gives removal of a and
     * insertion of c, then contents become [b,c] and the updates are dispatched.
     */
    public void setData(ArrayList<DataItem> newList){
        final SocialDiffCallback diffCallback = new SocialDiffCallback(this.mDataItems, newList);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

        this.mDataItems.clear();
        this.mDataItems.addAll(newList);
        diffResult.dispatchUpdatesTo(this);

    }

    public class SocialViewHolder extends RecyclerView.ViewHolder {

        TextView textViewFirst;
        TextView textViewSecond;
        ImageView imageView;

        public SocialViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewFirst = itemView.findViewById(R.id.tx_social_handler_name);
            textViewSecond = itemView.findViewById(R.id.tx_social_handler);
            imageView = itemView.findViewById(R.id.social_image);

        }

        /**
         * Loads the icon through Glide bound to mContext, showing social_palceholder until it
         * arrives; AUTOMATIC lets Glide choose what to cache on disk.
         */
        public void bindData(DataItem social){
            textViewFirst.setText(social.getTitle());
            textViewSecond.setText(social.getSubtitle());
            Glide.with(mContext)
                    .load(social.getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.social_palceholder)
                    .into(imageView);
        }
    }
     /**
      * Both checks use DataItem.equals, which it inherits from Object. Rows match only when they
      * are the same instance, and a matched row is always treated as unchanged.
      */
     public static class SocialDiffCallback extends DiffUtil.Callback {

        /**
         * References, not copies; the old list must stay unchanged until calculateDiff returns.
         */
        private final List<DataItem> mOldList;
        private final List<DataItem> mNewList;

        public SocialDiffCallback(List<DataItem> oldDataList, List<DataItem> newDataList){
            this.mOldList= oldDataList;
            this.mNewList= newDataList;
        }

        @Override
        public int getOldListSize() {
            return mOldList.size();
        }

        @Override
        public int getNewListSize() {
            return mNewList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return mOldList.get(oldItemPosition).equals(mNewList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return mOldList.get(oldItemPosition).equals(mNewList.get(newItemPosition));
        }
    }
}
