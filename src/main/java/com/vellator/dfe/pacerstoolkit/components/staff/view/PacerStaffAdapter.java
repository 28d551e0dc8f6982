/*
 * Base list adapter for roster screens: loadStaff replaces the held models and redraws,
 * onCreateViewHolder inflates the shared staff row, and onBindViewHolder hands the model at each
 * position to the subclass's bind, which fills the row's StaffViewHolder. A subclass supplies only
 * bind.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellator.dfe.pacerstoolkit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Roster rows of one kind of staff, in the order loaded; a subclass fills each row from its model.
 */
public abstract class PacerStaffAdapter<T> extends RecyclerView.Adapter<PacerStaffAdapter.StaffViewHolder>
        implements IPacerStaffAdapter<T> {

    /**
     * The adapter's own list: loadStaff copies the elements in, so later changes to the caller's
     * list are not seen until the next loadStaff.
     */
    private final List<T> mStaff = new ArrayList<>();

    @Override
    public void loadStaff(List<T> staff) {
        // Clearing first makes this a replacement rather than an append; notifyDataSetChanged then
        // redraws every row.
        mStaff.clear();
        mStaff.addAll(staff);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StaffViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StaffViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pacer_staff, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StaffViewHolder holder, int position) {
        bind(holder, mStaff.get(position));
    }

    protected abstract void bind(StaffViewHolder holder, T member);

    @Override
    public int getItemCount() {
        return mStaff.size();
    }

    /**
     * One staff row: headshot, name, a detail line and the jersey number.
     */
    public static class StaffViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mImage;
        private final TextView mName;
        private final TextView mDetail;
        private final TextView mNumber;

        public StaffViewHolder(@NonNull View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.iv_staff_image);
            mName = itemView.findViewById(R.id.tv_staff_name);
            mDetail = itemView.findViewById(R.id.tv_staff_detail);
            mNumber = itemView.findViewById(R.id.tv_staff_number);
        }

        /**
         * Every call sets all three texts, so a recycled row keeps nothing from the model it
         * showed before; the player_profile_big drawable shows while the image loads and if it
         * fails.
         */
        public void bind(String imageUrl, String name, String detail, String number) {
            mName.setText(name);
            mDetail.setText(detail);
            mNumber.setText(number);
            Glide.with(itemView.getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.player_profile_big)
                    .error(R.drawable.player_profile_big)
                    .into(mImage);
        }
    }
}
