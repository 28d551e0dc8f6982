/*
 * Supplies one page per month to a horizontal RecyclerView, each page a GridView whose
 * CalendarGridAdapter is built from that month's day list, month, year and calendar. One click
 * listener is passed to every grid, so day taps from any page reach the same receiver. The month
 * list is set only through refreshList, which must run before the RecyclerView asks for
 * getItemCount.
 */
package com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.models.DfeCalendarMonthModel;

import java.util.List;

public class CalendarRecyclerViewAdapter extends RecyclerView.Adapter<CalendarRecyclerViewAdapter.CalendarViewHolder> {

    private Context mContext;
    private List<DfeCalendarMonthModel> mCalendarMonthModelList;
    private CalendarGridAdapter.GridClickListener mGridClickListener;

    public CalendarRecyclerViewAdapter(Context context, CalendarGridAdapter.GridClickListener gridClickListener) {
        this.mContext = context;
        this.mGridClickListener = gridClickListener;
    }

    @NonNull
    @Override
    public CalendarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_event_list_calendar, parent, false);
        return new CalendarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarViewHolder holder, int position) {
        // set class data
        DfeCalendarMonthModel dfeCalendarMonthModel = mCalendarMonthModelList.get(position);
        // A new grid adapter on every bind, so a recycled holder always shows the month at its new
        // position.
        holder.mCalendarGridView.setAdapter(new CalendarGridAdapter(
                mContext,dfeCalendarMonthModel.getCalendarDayModelList(),dfeCalendarMonthModel.getMonth(),
                dfeCalendarMonthModel.getYear(),dfeCalendarMonthModel.getCalendar(), mGridClickListener
        ));
    }

    public void refreshList(List<DfeCalendarMonthModel> calendarMonthModelList){
        // Keeps the caller's list itself rather than a copy; notifyDataSetChanged then rebinds
        // every page.
        this.mCalendarMonthModelList = calendarMonthModelList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mCalendarMonthModelList.size();
    }

    class CalendarViewHolder extends RecyclerView.ViewHolder{

        private GridView mCalendarGridView;

        public CalendarViewHolder(@NonNull View itemView) {
            super(itemView);
            mCalendarGridView = itemView.findViewById(R.id.grid_calendar_event_list);
        }
    }
}
