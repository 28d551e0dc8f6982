/*
 * Feeds a GridView with one cell per day model, drawing the day-of-month number and a star for
 * days with events. Each getView call compares the cell's date with the page's year and month to
 * flag it past or future, and with today to flag the current day, writing those flags into the
 * shared day model. The flags then pick text and star colours and opacity, and the same model goes
 * to GridClickListener on a tap, so listeners see the flags getView set.
 */
package com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.models.DfeCalendarDayModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Year and month of the page this grid shows; the year is matched against getYear() + 1900, so
     * it is a full year, while the month is compared as is.
     */
    private int currentYear;
    private int currentMonth;
    private Calendar calendar;
    private GridClickListener mGridClickListener;
    private List<DfeCalendarDayModel> dfeCalendarDayModelList;

    public CalendarGridAdapter(Context context, List<DfeCalendarDayModel> dfeCalendarDayModelList, int currentMonth,
                               int currentYear,Calendar calendar,GridClickListener gridClickListener) {
        this.mContext = context;
        this.currentYear = currentYear;
        this.currentMonth = currentMonth;
        this.calendar = calendar;
        this.mGridClickListener = gridClickListener;
        this.dfeCalendarDayModelList = dfeCalendarDayModelList;
    }

    @Override
    public int getCount() {
        // As built by DfeCalendarView the list is padded to whole weeks, so this count is a
        // multiple of 7.
        return dfeCalendarDayModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DfeCalendarDayModel dfeCalendarDayModel = dfeCalendarDayModelList.get(position);

        final Date eventDate = dfeCalendarDayModel.getDate();

        // Deprecated Date getters: getYear counts from 1900 and getMonth from 0, hence the 1900
        // offset below.
        final int dateOfMonth = eventDate.getDate();
        final int month = eventDate.getMonth();
        final int year = eventDate.getYear();

        Date currentDate = new Date();
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(currentDate);

        // check if view is not already present
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.layout_calendar_day_event_list, parent, false);
        }

        // Set on every bind, not only on inflation, so a recycled view reports the model at its
        // current position.
        convertView.setOnClickListener(v -> {
            if (mGridClickListener != null){
                mGridClickListener.onDayClick(dfeCalendarDayModel);
            }
        });

        TextView calendarDayTv = convertView.findViewById(R.id.tv_day);
        TextView imgStar = convertView.findViewById(R.id.img_star);
        // Reset first because a recycled view may still carry the today circle or the 30% opacity
        // from an earlier cell.
        calendarDayTv.setBackground(null);
        calendarDayTv.setAlpha(1f);
        imgStar.setAlpha(1f);

        // mark past or future days relative to the displayed month
        if (currentYear != year + 1900){
            // For a cell in another year, an earlier year means past and anything else future;
            // e.g. with currentYear 2024, a getYear of 123 gives 2023, so the cell is past.
            if (year + 1900 < currentYear){
                dfeCalendarDayModel.setPastDate(true);
            }else{
                dfeCalendarDayModel.setFutureDate(true);
            }
            calendarDayTv.setTextColor(ContextCompat.getColor(mContext,R.color.white_80));
        }else{
            // Same year: the month index decides, and only the page's own month gets white_60
            // while neighbouring-month cells get white_80.
            if(month < currentMonth){
                dfeCalendarDayModel.setPastDate(true);
                calendarDayTv.setTextColor(ContextCompat.getColor(mContext,R.color.white_80));
            }else if (month == currentMonth){
                calendarDayTv.setTextColor(ContextCompat.getColor(mContext,R.color.white_60));
            }else{
                dfeCalendarDayModel.setFutureDate(true);
                calendarDayTv.setTextColor(ContextCompat.getColor(mContext,R.color.white_80));
            }
        }

        // checking if current date
        if (year == currentDate.getYear()
                && month == currentDate.getMonth()
                && dateOfMonth == currentDate.getDate()){
            // Today's cell gets white text on the circle; if it also has an event, the branch
            // below replaces the text colour but keeps the circle.
            dfeCalendarDayModel.setCurrentDate(true);
            calendarDayTv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            calendarDayTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_pacers_circle)
            );
        }

        // checking if event occurred
        if (dfeCalendarDayModel.isEventPresent()) {
            imgStar.setVisibility(View.VISIBLE);
            // Event days: past ones muted to white_80, future ones yellow at 30% opacity, and days
            // flagged neither are full yellow.
            if (dfeCalendarDayModel.isPastDate()){
                calendarDayTv.setTextColor(ContextCompat.getColor(mContext,R.color.white_80));
                imgStar.setTextColor(ContextCompat.getColor(mContext,R.color.white_80));
            }else if (dfeCalendarDayModel.isFutureDate()){
                calendarDayTv.setTextColor(ContextCompat.getColor(mContext,R.color.pacers_yellow));
                imgStar.setTextColor(ContextCompat.getColor(mContext,R.color.pacers_yellow));
                calendarDayTv.setAlpha(0.3f);
                imgStar.setAlpha(0.3f);
            }else{
                calendarDayTv.setTextColor(ContextCompat.getColor(mContext,R.color.pacers_yellow));
                imgStar.setTextColor(ContextCompat.getColor(mContext,R.color.pacers_yellow));
            }
        } else {
            imgStar.setVisibility(View.INVISIBLE);
        }

        calendarDayTv.setText(String.valueOf(eventDate.getDate()));

        return convertView;
    }

    /**
     * Receives the tapped cell's day model, carrying the past, future and current flags getView
     * set.
     */
    public interface GridClickListener{
        void onDayClick(DfeCalendarDayModel dfeCalendarDayModel);
    }
}
