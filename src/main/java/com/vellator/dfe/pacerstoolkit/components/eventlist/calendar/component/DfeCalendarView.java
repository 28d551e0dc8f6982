/*
 * Shows event months as horizontal pages, one month grid at a time, under a month title with
 * previous and next arrows. The constructor inflates the layout and wires the RecyclerView with a
 * PagerSnapHelper, and a touch listener swallows all touches, so pages move only through the
 * arrows or changeMonth. initComponent then stores the interactor, maps and events, and
 * initCalendar turns each month key into a Monday-first grid of day models padded to whole weeks
 * before handing the list to the adapter. When a scroll settles, the snapped page becomes current,
 * driving the title, arrow colours and the interactor's onMonthChanged; taps on days not flagged
 * future are forwarded to the interactor.
 */
package com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.vellator.dfe.models.event.DFEEventModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.adapters.CalendarGridAdapter;
import com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.adapters.CalendarRecyclerViewAdapter;
import com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.interactor.ICalendarViewInteractor;
import com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.models.DfeCalendarDayModel;
import com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.models.DfeCalendarMonthModel;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DfeCalendarView extends LinearLayout
        implements CalendarGridAdapter.GridClickListener {

    private Context mContext;
    private View mView;
    /**
     * Index into mCalendarMonthModelList of the page on screen; the arrows, scroll listener and
     * changeMonth all read and write it.
     */
    private int mCurrentCalendarPosition = 0;

    private Calendar mTodayCalendar = Calendar.getInstance();

    private TextView mMonthTv, mLeftArrowImg, mRightArrowImg;
    private RecyclerView mCalendarRecyclerView;

    private ICalendarViewInteractor iCalendarViewInteractor;
    private CalendarRecyclerViewAdapter mCalendarRecyclerViewAdapter;

    private List<DFEEventModel> mDfeEventModelList;
    private List<DfeCalendarMonthModel> mCalendarMonthModelList;

    private Map<DfeCalendarDayModel, List<DFEEventModel>> mDailyEventListMap;
    /**
     * initCalendar reads only this map's keys, each becoming one page in the map's iteration
     * order.
     */
    private Map<DfeCalendarMonthModel, List<DFEEventModel>> mMonthlyEventListMap;

    public DfeCalendarView(Context context) {
        this(context, null);
    }

    public DfeCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DfeCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: initViews needs mContext from init, and setUp and setListeners need the
        // views found by initViews.
        init(context);
        initViews();
        setUp();
        setListeners();
    }

    private void init(Context context){
        this.mContext = context;
    }

    private void initViews(){

        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this view as the root, so the layout's views become children of this
        // LinearLayout.
        mView = mInflater.inflate(R.layout.layout_calendar_view_copy, this);

        mMonthTv = mView.findViewById(R.id.tv_month);
        mLeftArrowImg = mView.findViewById(R.id.img_previous);
        mRightArrowImg = mView.findViewById(R.id.img_next);
        mCalendarRecyclerView = mView.findViewById(R.id.rv_calendar);
    }

    private void setUp() {
        // init class data
        mCalendarMonthModelList = new ArrayList<>();
        mMonthlyEventListMap = new HashMap<>();

        // set adapter
        mCalendarRecyclerViewAdapter = new CalendarRecyclerViewAdapter(
                this.mContext,this
        );

        // setting layout manager
        RecyclerView.LayoutManager mLayoutManager =
                new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mCalendarRecyclerView.setLayoutManager(mLayoutManager);

        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mCalendarRecyclerView);

        mCalendarRecyclerView.setAdapter(mCalendarRecyclerViewAdapter);

        // Returning true consumes every touch, so the user cannot swipe between months; paging
        // happens only through smoothScrollToPosition and scrollToPosition calls.
        mCalendarRecyclerView.setOnTouchListener((v, event) -> true);

        mCalendarRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only once the snap has stopped is the centred page taken as current, so title,
                // interactor and arrows track where the scroll actually landed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(mLayoutManager);
                    int pos = mLayoutManager.getPosition(centerView);
                    mCurrentCalendarPosition = pos;
                    mMonthTv.setText(mCalendarMonthModelList.get(pos).getMonthTitle());

                    if (iCalendarViewInteractor != null) {
                        iCalendarViewInteractor.onMonthChanged(mCalendarMonthModelList.get(pos));
                    }

                    // Rebinds every month page, which reruns the grid adapters' getView and its
                    // past, future and today styling.
                    mCalendarRecyclerViewAdapter.notifyDataSetChanged();

                    // The left arrow dims on the first page and the right arrow on the last; e.g.
                    // with three months, position 2 dims the right arrow.
                    if (mCurrentCalendarPosition == 0){
                        mLeftArrowImg.setTextColor(ContextCompat.getColor(mContext,R.color.white_80));
                    }else{
                        mLeftArrowImg.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    }

                    if (mCurrentCalendarPosition == mCalendarMonthModelList.size() -1){
                        mRightArrowImg.setTextColor(ContextCompat.getColor(mContext,R.color.white_80));
                    }else{
                        mRightArrowImg.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    }
                }
            }
        });
    }

    private void setListeners(){
        mLeftArrowImg.setOnClickListener(v -> {
            // Moves the position before the scroll finishes, so onMonthChanged fires here with the
            // target month and again from the scroll listener once it settles.
            if (mCurrentCalendarPosition > 0) {
                mCalendarRecyclerView.smoothScrollToPosition(--mCurrentCalendarPosition);
                if (iCalendarViewInteractor != null) {
                    iCalendarViewInteractor.onMonthChanged(
                            mCalendarMonthModelList.get(mCurrentCalendarPosition));
                    iCalendarViewInteractor.onBackwardClick();
                }
            }
        });

        mRightArrowImg.setOnClickListener(view -> {
            // Allows forward moves only up to the last index; with three months, positions 0 and 1
            // can advance and position 2 cannot.
            if (mCurrentCalendarPosition < mCalendarMonthModelList.size() - 1 && mCurrentCalendarPosition >= 0) {
                mCalendarRecyclerView.smoothScrollToPosition(++mCurrentCalendarPosition);
                if (iCalendarViewInteractor != null) {
                    iCalendarViewInteractor.onMonthChanged(mCalendarMonthModelList.get(mCurrentCalendarPosition));
                    iCalendarViewInteractor.onForwardClick();
                }
            }
        });
    }

    /**
     * Each call runs initCalendar, which appends to mCalendarMonthModelList without clearing it,
     * so a second call adds the months again.
     */
    public void initComponent(ICalendarViewInteractor iOnDayClickInteractor,
                              Map<DfeCalendarMonthModel,List<DFEEventModel>> monthlyEventListMap,
                              Map<DfeCalendarDayModel,List<DFEEventModel>> dailyEventListMap,
                              List<DFEEventModel> dfeEventModelList){
        this.iCalendarViewInteractor = iOnDayClickInteractor;
        this.mMonthlyEventListMap = monthlyEventListMap;
        this.mDailyEventListMap = dailyEventListMap;
        this.mDfeEventModelList = dfeEventModelList;
        initCalendar();
    }

    private void initCalendar(){
        for (Map.Entry<DfeCalendarMonthModel, List<DFEEventModel>> entry
                : mMonthlyEventListMap.entrySet()) {
            DfeCalendarMonthModel key = entry.getKey();
            DfeCalendarMonthModel dfeCalendarMonthModel = getCalendarMonthModel(key,mDfeEventModelList);
            // Month order follows the iteration order of the map passed to initComponent.
            mCalendarMonthModelList.add(dfeCalendarMonthModel);
        }

        // set initial calendar month title
        if (Utils.getInstance().nullCheckList(mCalendarMonthModelList)){
            mMonthTv.setText(mCalendarMonthModelList.get(0).getMonthTitle());
        }

        // setting the calendar month list data
        mCalendarRecyclerViewAdapter.refreshList(mCalendarMonthModelList);
    }

    private DfeCalendarMonthModel getCalendarMonthModel(@NonNull DfeCalendarMonthModel dfeCalendarMonthModel,
                                                        @NonNull List<DFEEventModel> dfeEventModelList) {
        // The Calendar returned by getCalendar is moved to day 1 and then stepped forward one day
        // per cell.
        Calendar cal = dfeCalendarMonthModel.getCalendar();
        cal.set(Calendar.DAY_OF_MONTH, 1);

        int firstWeekDayIndex = 0;
        // get index for first day of a week. Week start on Monday.
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            firstWeekDayIndex = 6;
        } else {
            firstWeekDayIndex = cal.get(Calendar.DAY_OF_WEEK) - 2;
        }

        // max no of days in a month
        int monthMaxDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // move calendar instance to starting day for first week
        cal.add(Calendar.DAY_OF_MONTH, -firstWeekDayIndex);

        // calculate the total no of days/days count, for which gridView cells will be created.
        int totalCalendarDays = monthMaxDays + firstWeekDayIndex;

        // set the size of arraylist representing gridView cells.
        int noOfSevens = totalCalendarDays / 7;
        // Rounds up to whole weeks; e.g. a 31-day month starting on Wednesday has index 2, needs
        // 33 cells, which is 4 full weeks plus 5, so 5 weeks and 35 cells.
        int weeksToDisplay = (totalCalendarDays % 7) > 0 ? noOfSevens + 1 : noOfSevens;
        int calendarDaysSize = weeksToDisplay * 7;

        List<DfeCalendarDayModel> calendarCellDataList = new ArrayList<>();

        // Each cell gets the next consecutive date, so cells after the month's last day show the
        // following month's first days.
        while (calendarCellDataList.size() < calendarDaysSize) {
            DfeCalendarDayModel dfeCalendarDayModel = new DfeCalendarDayModel();
            dfeCalendarDayModel.setDfeCalendarMonthModel(dfeCalendarMonthModel);

            // setting date as a part of  dfeCalendarDayModel
            dfeCalendarDayModel.setDate(cal.getTime());

            // isEventPresent compares day, month and year of the month model's Calendar with each
            // event.
            dfeCalendarDayModel.setEventPresent(
                    isEventPresent(dfeCalendarMonthModel.getCalendar(),dfeEventModelList)
            );

            calendarCellDataList.add(dfeCalendarDayModel);

            // moving to next consecutive day
            cal.add(Calendar.DATE, 1);
        }

        dfeCalendarMonthModel.setCalendarDayModelList(calendarCellDataList);
        // Stores the real number of days, not the padded cell count.
        dfeCalendarMonthModel.setNoOfDays(monthMaxDays);

        return dfeCalendarMonthModel;
    }

    /**
     * Returns true on the first event whose day, month and year match the given calendar in the
     * default time zone; event dates are parsed as epoch milliseconds, so a non-numeric or null
     * string throws NumberFormatException.
     */
    private boolean isEventPresent(@NonNull Calendar calendar, @NonNull List<DFEEventModel> dfeEventModelList){
        for (DFEEventModel dfeEventModel: dfeEventModelList){
            String dateString = dfeEventModel.getEventDate();
            Calendar eventCalendar = Calendar.getInstance();
            eventCalendar.setTimeInMillis(Long.valueOf(dateString));
            if (eventCalendar.get(Calendar.DATE) == calendar.get(Calendar.DATE)
                    && eventCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                    && eventCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDayClick(DfeCalendarDayModel dfeCalendarDayModel) {
        // Future-flagged days are not forwarded; the flag comes from CalendarGridAdapter.getView,
        // which runs before a cell can be tapped.
        if (iCalendarViewInteractor != null && !dfeCalendarDayModel.isFutureDate()){
            iCalendarViewInteractor.onDayClick(dfeCalendarDayModel);
        }
    }

    private DfeCalendarDayModel getDfeCalendarDayModel(@NonNull Calendar calendarTemp){
        for (Map.Entry<DfeCalendarDayModel, List<DFEEventModel>> entry
                : mDailyEventListMap.entrySet()) {
            DfeCalendarDayModel key = entry.getKey();
            List<DFEEventModel> value = entry.getValue();
            for(DFEEventModel dfeEventModel : value){
                String dateString = dfeEventModel.getEventDate();
                Calendar eventCalendar = Calendar.getInstance();
                eventCalendar.setTimeInMillis(Long.valueOf(dateString));
                if (eventCalendar.get(Calendar.DATE) == calendarTemp.get(Calendar.DATE) &&
                        eventCalendar.get(Calendar.MONTH) == calendarTemp.get(Calendar.MONTH) &&
                        eventCalendar.get(Calendar.YEAR) == calendarTemp.get(Calendar.YEAR)){
                    return key;
                }
            }
        }
        return null;
    }

    public void changeMonth(DfeCalendarMonthModel dfeCalendarMonthModel){
        if (dfeCalendarMonthModel != null){
            // indexOf matches through DfeCalendarMonthModel's equals; an unknown month leaves the
            // page unchanged.
            int index = mCalendarMonthModelList.indexOf(dfeCalendarMonthModel);
            if (index != -1){
                // Posted to the main looper so the scroll and title update run on the UI thread
                // after the current message.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(()->{
                    mCalendarRecyclerView.scrollToPosition(index);
                    mCurrentCalendarPosition = index;
                    mMonthTv.setText(mCalendarMonthModelList.get(index).getMonthTitle());
                });
            }
        }

        // Runs before the posted block, so it reads mCurrentCalendarPosition as it was before this
        // call.
        if (mCurrentCalendarPosition == 0){
            mLeftArrowImg.setTextColor(ContextCompat.getColor(mContext,R.color.white_80));
        }else{
            mLeftArrowImg.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }
        if (mCalendarMonthModelList != null){
            if (mCurrentCalendarPosition == mCalendarMonthModelList.size() -1){
                mRightArrowImg.setTextColor(ContextCompat.getColor(mContext,R.color.white_80));
            }else{
                mRightArrowImg.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            }
        }
    }
}
