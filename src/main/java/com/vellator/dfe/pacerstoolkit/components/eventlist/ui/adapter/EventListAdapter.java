/*
 * Binds a list of events to item_event_list rows and forwards row, reminder and ticket taps to the
 * IEventInteractor given at construction. refreshList swaps the list whole, which is how
 * EventListView moves between the full result and a calendar-filtered day or month.
 */
package com.vellator.dfe.pacerstoolkit.components.eventlist.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.models.event.DFEEventModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.eventlist.interactor.IEventInteractor;
import com.vellator.dfe.pacerstoolkit.components.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * One row per event: date, start time and name. An event still to come has a reminder button, and
 * one with a ticket link a ticket button; taps go to the interactor.
 */
public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.EventViewHolder> {

    private final Context mContext;
    private final IEventInteractor iEventInteractor;
    /**
     * Held by reference, not copied. refreshList replaces it, and getItemCount and
     * onBindViewHolder read it, so it must not be null.
     */
    private List<DFEEventModel> mDfeEventModelList;

    public EventListAdapter(Context context, List<DFEEventModel> dfeEventModelList, IEventInteractor eventInteractor) {
        this.mContext = context;
        this.mDfeEventModelList = dfeEventModelList;
        this.iEventInteractor = eventInteractor;
    }

    public void refreshList(List<DFEEventModel> dfeEventModelList) {
        this.mDfeEventModelList = dfeEventModelList;
        // notifyDataSetChanged rebinds every visible row, because the new list need not share any
        // items or positions with the old one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_event_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
        DFEEventModel dfeEventModel = mDfeEventModelList.get(position);
        Date eventDate = dfeEventModel.getEventIsoDate();
        holder.mDateTv.setText(DateUtils.getFormattedDate(eventDate, DateUtils.FORMATTER_EE_MMM_dd));
        holder.mTimeTv.setText(DateUtils.getFormattedDate(eventDate, DateUtils.FORMATTER_h_mm_aa));
        holder.mNameTv.setText(dfeEventModel.getName());
        // Checked against the clock at bind time, so an event whose start passes while it is on
        // screen keeps its reminder button until its row is bound again. A null date also hides
        // the button.
        holder.mReminderTv.setVisibility(eventDate != null && eventDate.after(new Date()) ? View.VISIBLE : View.GONE);
        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
        // ticket button.
        holder.mTicketTv.setVisibility(TextUtils.isEmpty(dfeEventModel.getTicketUrl()) ? View.GONE : View.VISIBLE);
        // Listeners are set again on every bind because holders are recycled. Each lambda captures
        // this position's model, so a reused row never reports the event it showed before.
        holder.mReminderTv.setOnClickListener(v -> iEventInteractor.onEventNotificationClick(dfeEventModel));
        holder.mTicketTv.setOnClickListener(v -> iEventInteractor.onEventTicketClick(dfeEventModel));
        holder.itemView.setOnClickListener(v -> iEventInteractor.onEventClick(dfeEventModel));
    }

    @Override
    public int getItemCount() {
        return mDfeEventModelList.size();
    }

    static class EventViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per inflated row, then reused across every bind of that
         * holder.
         */
        private final TextView mDateTv, mTimeTv, mNameTv, mReminderTv, mTicketTv;

        EventViewHolder(View itemView) {
            super(itemView);
            mDateTv = itemView.findViewById(R.id.tv_event_date);
            mTimeTv = itemView.findViewById(R.id.tv_event_time);
            mNameTv = itemView.findViewById(R.id.tv_event_name);
            mReminderTv = itemView.findViewById(R.id.tv_event_reminder);
            mTicketTv = itemView.findViewById(R.id.tv_event_ticket);
        }
    }
}
