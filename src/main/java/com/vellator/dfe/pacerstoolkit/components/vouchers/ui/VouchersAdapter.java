/*
 * Shows vouchers in a RecyclerView, one voucher_item card per entry, with date and time formatted
 * from the valid date, seat, section, row, the balance and both team logos loaded with Glide. A
 * barcode image is fetched only for vouchers that have barcode text and are valid today; its
 * container and divider become visible once that image loads and are hidden otherwise.
 * setVoucherModelList replaces the list in place and dispatches changes worked out by
 * VoucherDiffCallback. Taps on the pay area and the barcode go to the VouchersListener set through
 * setVouchersListener, and a displayed barcode is reported to the BarcodeShownToUser passed to the
 * constructor.
 */
package com.vellator.dfe.pacerstoolkit.components.vouchers.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.utils.DateUtils;
import com.vellator.dfe.pacerstoolkit.components.vouchers.listener.BarcodeShownToUser;
import com.vellator.dfe.pacerstoolkit.components.vouchers.listener.VouchersListener;
import com.vellator.dfe.pacerstoolkit.components.vouchers.model.VoucherModel;
import com.vellator.dfe.pacerstoolkit.utils.Constants;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.List;

public class VouchersAdapter extends RecyclerView.Adapter<VouchersAdapter.VouchersViewHolder> {

    private static final String TAG = "VouchersAdapter";
    /**
     * Used for Glide loads, the card color and the preference read in each view holder.
     */
    private final Context                context;
    /**
     * Held by reference and later cleared and refilled by setVoucherModelList, so the caller's
     * list must be mutable and is changed by this adapter.
     */
    private       List<VoucherModel>     mVoucherModelList;
    /**
     * May stay null; both click handlers check it before calling.
     */
    private       VouchersListener       mVouchersListener;
    private final BarcodeShownToUser mBarcodeShownToUser;

    public VouchersAdapter(Context context, List<VoucherModel> voucherModelList,BarcodeShownToUser barcodeShownToUser) {
        this.context = context;
        this.mVoucherModelList = voucherModelList;
        this.mBarcodeShownToUser=barcodeShownToUser;
    }

    @NonNull
    @Override
    public VouchersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voucher_item, parent, false);
        return new VouchersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VouchersViewHolder holder, int position) {

        VoucherModel voucherModel = mVoucherModelList.get(position);

        bindData(voucherModel, holder);
    }

    /**
     * A null entry binds nothing, leaving the recycled views showing their previous content.
     */
    private void bindData(VoucherModel voucherModel, VouchersViewHolder holder) {
        if (voucherModel != null) {
            // Both lines parse the valid date with the same input pattern; the first shows the
            // weekday, month and day, and the second the 12-hour time followed by " | HOME".
            holder.date.setText(DateUtils.getFormattedDate(voucherModel.getPrD_ValidDate(), "yyyy-MM-dd'T'HH:mm:ss", "EE MMM dd"));
            holder.time.setText(DateUtils.getFormattedDate(voucherModel.getPrD_ValidDate(), "yyyy-MM-dd'T'HH:mm:ss", "h:mm aa") + " | HOME");
            holder.seat.setText(voucherModel.getSeat());
            holder.section.setText(voucherModel.getArea());
            holder.row.setText(voucherModel.getRow());
            // The float balance is turned into a string, passed to the two-decimal helper and
            // prefixed with a dollar sign.
            holder.filedHousePay.setText(String.format("$%s", Utils.getTwoDecimalNumber(String.valueOf(voucherModel.getBalanceInDollars()))));

            // The placeholder logo shows while loading and on error. An exception thrown while
            // starting either load is logged, so the rest of the row still binds.
            try {
                Glide.with(context).load(voucherModel.getMobileAwayTeamLogo_URL()).error(R.drawable.placeholder_team_logo).placeholder(R.drawable.placeholder_team_logo).into(holder.awayTeamLogo);
                Glide.with(context).load(voucherModel.getMobileHomeTeamLogo_URL()).error(R.drawable.placeholder_team_logo).placeholder(R.drawable.placeholder_team_logo).into(holder.homeTeamLogo);
            } catch (Exception e) {
                Log.e(TAG, "bindData: ", e);
            }

            // The barcode is only shown on the day the voucher is valid
            if (!TextUtils.isEmpty(voucherModel.getBarcodeText()) && itsToday(voucherModel.getPrD_ValidDate())) {
                setBarcodeDetails(holder, voucherModel.getBarcodeText());
                // Fires on every bind of such a row, including rebinds while scrolling, and before
                // the barcode image has loaded.
                mBarcodeShownToUser.onBarcodeShownToUser(true);
            } else {
                // Needed because holders are recycled: a holder that earlier showed a barcode
                // would otherwise keep it visible for this voucher.
                holder.barcodeContainer.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when the helper rejects the text; otherwise it fills the URL placeholders and
     * loads the image, leaving visibility to the load callbacks.
     */
    private void setBarcodeDetails(VouchersViewHolder holder, String digitalBarcode) {
        if (Utils.getInstance().nullCheckString(digitalBarcode)) {

            String barCodeUrl = Constants.FORTRESS_BASE_URL + "fortress/member_access/qrcode?data=<string_code>&size=<code_size>&type=<code_type>";


            // The barcode text is URI-encoded so spaces or ampersands in it cannot break the query
            // string; the size is fixed at 300x300 and the type at barcode.
            barCodeUrl = barCodeUrl.replace("<string_code>", Uri.encode(digitalBarcode)).replace("<code_size>", "300x300").replace("<code_type>", "barcode");

            Glide.with(context).load(barCodeUrl).centerCrop().dontAnimate().listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    onBarCodeError(holder);
                    // Returning false keeps Glide's own handling of the result after the
                    // visibility change.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    onBarCodeSuccess(holder);
                    return false;
                }
            }).into(holder.barcode);
        }
    }

    private void onBarCodeError(VouchersViewHolder holder) {
        holder.barcodeContainer.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
    }

    private void onBarCodeSuccess(VouchersViewHolder holder) {
        holder.barcodeContainer.setVisibility(View.VISIBLE);
        holder.divider.setVisibility(View.VISIBLE);
    }
    /**
     * Uses the same input pattern as the displayed date and time.
     */
    private boolean itsToday(String date) {
        return DateUtils.isToday(date, "yyyy-MM-dd'T'HH:mm:ss");
    }

    @Override
    public int getItemCount() {
        return mVoucherModelList.size();
    }

    /**
     * The diff must be computed before clear because the callback's old list is this same list
     * object, and after clear it would be empty.
     */
    public void setVoucherModelList(List<VoucherModel> mVoucherList) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new VoucherDiffCallback(this.mVoucherModelList, mVoucherList));
        this.mVoucherModelList.clear();
        this.mVoucherModelList.addAll(mVoucherList);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Item identity is decided by the toString text compared ignoring case, and content by equals.
     * Since both leave out acn and title, a change only in those fields produces no update.
     */
    static class VoucherDiffCallback extends DiffUtil.Callback {

        private final List<VoucherModel> mOldList;
        private final List<VoucherModel> mNewList;

        VoucherDiffCallback(List<VoucherModel> mOldList, List<VoucherModel> mVoucherModelList) {
            this.mOldList = mOldList;
            this.mNewList = mVoucherModelList;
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
            VoucherModel oldEvent = mOldList.get(oldItemPosition);
            VoucherModel newEvent = mNewList.get(newItemPosition);

            return oldEvent.toString().equalsIgnoreCase(newEvent.toString());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            VoucherModel oldEvent = mOldList.get(oldItemPosition);
            VoucherModel newEvent = mNewList.get(newItemPosition);

            return oldEvent.equals(newEvent);
        }
    }

    public void setVouchersListener(VouchersListener mVouchersListener) {
        this.mVouchersListener = mVouchersListener;
    }


    /**
     * Finds the card's views once per holder and wires its clicks; each click handler reads the
     * adapter position when tapped, not when bound.
     */
    public class VouchersViewHolder extends RecyclerView.ViewHolder {
        private       TextView        date;
        private       TextView        time;
        private       ImageView       homeTeamLogo;
        private       ImageView       awayTeamLogo;
        private       TextView        section;
        private       TextView        row;
        private       LinearLayout    card;
        private       TextView        seat;
        private       TextView        filedHousePay;
        private       View            divider;
        private       ImageView       barcode;
        private       RelativeLayout  barcodeContainer;
        private       LinearLayout    fieldhouse_pay_container;

        public VouchersViewHolder(@NonNull View itemView) {


            super(itemView);

            date                      = itemView.findViewById(R.id.date);
            time                      = itemView.findViewById(R.id.time);
            homeTeamLogo              = itemView.findViewById(R.id.home_team_logo);
            awayTeamLogo              = itemView.findViewById(R.id.away_team_logo);
            section                   = itemView.findViewById(R.id.sec);
            row                       = itemView.findViewById(R.id.row);
            card                      = itemView.findViewById(R.id.card);
            seat                      = itemView.findViewById(R.id.seat);
            filedHousePay             = itemView.findViewById(R.id.fieldhouse_pay);
            divider                   = itemView.findViewById(R.id.divider);
            barcode                   = itemView.findViewById(R.id.barcode);
            barcodeContainer          = itemView.findViewById(R.id.barcode_container);
            fieldhouse_pay_container  = itemView.findViewById(R.id.fieldhouse_pay_container);

            // The card background must be a GradientDrawable in the layout, or this cast throws;
            // its fill is then set to dark blue.
            GradientDrawable drawable = (GradientDrawable) card.getBackground();
            drawable.setColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_blue)));

            // The preference is read once when the holder is created, so a later change only
            // affects holders created afterward; when it is true the pay area gets no click
            // handler.
            if (!ToolkitSharedPreference.getBooleanPref(context,"key_disable_voucher_credit")) {
                fieldhouse_pay_container.setOnClickListener(view -> {
                    // NO_POSITION is returned while the item is being removed or the adapter is
                    // updating, so the tap is ignored rather than indexing the list.
                    int absoluteAdapterPosition = getAbsoluteAdapterPosition();
                    if (absoluteAdapterPosition!= RecyclerView.NO_POSITION) {
                        if (mVouchersListener != null) {
                            mVouchersListener.onVoucherClickListener(mVoucherModelList.get(absoluteAdapterPosition));
                        }
                    }
                });
            }

            // The barcode tap is wired whatever the credit preference says.
            barcode.setOnClickListener(view -> {
                int absoluteAdapterPosition = getAbsoluteAdapterPosition();
                if (absoluteAdapterPosition!= RecyclerView.NO_POSITION) {
                    if (mVouchersListener != null) {
                        mVouchersListener.onVoucherBarCodeClickListener(mVoucherModelList.get(absoluteAdapterPosition));
                    }
                }
            });

        }
    }
}
