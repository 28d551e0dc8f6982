/*
 * Shows a loader, then a scrolling list of the events fetched for a date range, and can open a
 * calendar dialog that narrows the list to one day or one month. initComponent creates the
 * EventListAdapter, observes the EventListViewModel's LiveData and only then starts the load. Each
 * successful result replaces mDfeEventModelList, the full set that both the adapter and
 * showCalendarDialog read. The dialog groups that set by month and by day for DfeCalendarView, and
 * its callbacks hand filtered lists to the same adapter while the full set stays untouched.
 * initComponent must run before showCalendarDialog, because the dialog's callbacks use the adapter
 * it creates.
 */
package com.vellator.dfe.pacerstoolkit.components.eventlist.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.models.event.DFEEventModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.eventlist.EventListType;
import com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.component.DfeCalendarView;
import com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.interactor.ICalendarViewInteractor;
import com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.models.DfeCalendarDayModel;
import com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.models.DfeCalendarMonthModel;
import com.vellator.dfe.pacerstoolkit.components.eventlist.interactor.IEventInteractor;
import com.vellator.dfe.pacerstoolkit.components.eventlist.ui.adapter.EventListAdapter;
import com.vellator.dfe.pacerstoolkit.components.eventlist.viewmodel.EventListViewModel;
import com.vellator.dfe.pacerstoolkit.components.utils.DateUtils;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Status;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The events by date. The calendar dialog shows the months with events, a star on each day with
 * one; choosing a day lists that day's events, and turning to a month lists the month's. The error
 * view is the loader until the events arrive, and shows the error if they fail.
 */
public class EventListView extends BaseComponent {

    private RecyclerView mEventListRv;
    private ErrorView mErrorView;
    private EventListAdapter mEventListAdapter;
    private IEventInteractor iEventInteractor;
    /**
     * Holds the whole last successful result and starts empty, so the adapter and the dialog have
     * a list before any data arrives. Filtered day or month lists go only to the adapter and never
     * replace this field.
     */
    private List<DFEEventModel> mDfeEventModelList = new ArrayList<>();

    public EventListView(Context context) {
        this(context, null);
    }

    public EventListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this component and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_event_list_view, this, true);
        mEventListRv = findViewById(R.id.rv_event_list);
        mErrorView = findViewById(R.id.error_view_event_list);
        mEventListRv.setLayoutManager(new LinearLayoutManager(context));
        // The error view starts visible with shimmer rows, standing in for the list until the
        // first result comes.
        mErrorView.addShimmerLayout(R.layout.layout_game_schedule_with_tickets_shimmer);
        mErrorView.setVisibility(VISIBLE);
    }

    /**
     * Loads the events. The dates are handed to the ApiManager, which asks for all events by date;
     * the list has one layout for every EventListType.
     */
    public void initComponent(EventListType eventListType, Context context, Calendar fromDate, Calendar endDate,
                              IEventInteractor eventInteractor) {
        this.iEventInteractor = eventInteractor;
        // The adapter starts on the still empty field list. It must exist before the observer is
        // registered, because the observer calls refreshList on it.
        mEventListAdapter = new EventListAdapter(context, mDfeEventModelList, eventInteractor);
        mEventListRv.setAdapter(mEventListAdapter);
        // ViewModelProvider hands back the EventListViewModel already stored in
        // mViewModelStoreOwner and creates one only on first use.
        EventListViewModel viewModel = new ViewModelProvider(mViewModelStoreOwner).get(EventListViewModel.class);
        // The observer is bound to mLifeCycleOwner, so results reach it only while that owner is
        // at least started, and the latest one arrives when it becomes so.
        viewModel.getEventListLiveData().observe(mLifeCycleOwner, resource -> {
            if (resource.getStatus() == Status.SUCCESS) {
                // The field takes the new list itself, so a calendar dialog opened later groups
                // this result.
                mDfeEventModelList = resource.getData();
                mErrorView.setVisibility(GONE);
                mEventListRv.setVisibility(VISIBLE);
                mEventListAdapter.refreshList(mDfeEventModelList);
                if (iComponentListener != null) {
                    iComponentListener.onComponentLoadSuccess(mDfeEventModelList);
                }
            } else {
                // Any status other than SUCCESS hides the list and passes the error to handleError
                // and the listener. mDfeEventModelList keeps the previous result, so the calendar
                // still works from it.
                mEventListRv.setVisibility(GONE);
                handleError(resource.getError());
                if (iComponentListener != null) {
                    iComponentListener.onComponentLoadError(resource.getError());
                }
            }
        });
        viewModel.loadEvents(fromDate, endDate);
    }

    /**
     * Opens the calendar of the months with events; closing it tells the interactor.
     */
    public void showCalendarDialog() {
        triggerEvent(EventName.SCHEDULE_CALENDAR_VIEW);
        // Both maps are LinkedHashMaps, so months and days keep the order in which their first
        // event appears in mDfeEventModelList.
        Map<DfeCalendarMonthModel, List<DFEEventModel>> monthlyEventListMap = new LinkedHashMap<>();
        Map<DfeCalendarDayModel, List<DFEEventModel>> dailyEventListMap = new LinkedHashMap<>();
        // Keyed by the dayOf text, so every event of one day shares a single DfeCalendarDayModel,
        // and dailyEventListMap groups them under that one instance.
        Map<String, DfeCalendarDayModel> days = new HashMap<>();
        for (DFEEventModel dfeEventModel : mDfeEventModelList) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dfeEventModel.getEventIsoDate());
            // A fresh DfeCalendarMonthModel is built for each event, so events share a month list
            // only as far as that class's equals and hashCode treat them as equal.
            monthlyEventListMap.computeIfAbsent(new DfeCalendarMonthModel(calendar), month -> new ArrayList<>()).add(dfeEventModel);
            DfeCalendarDayModel day = days.computeIfAbsent(dayOf(dfeEventModel), key -> new DfeCalendarDayModel());
            // Each event of the day resets the date, so the day model ends with the date and time
            // of the last such event in list order.
            day.setDate(dfeEventModel.getEventIsoDate());
            day.setEventPresent(true);
            dailyEventListMap.computeIfAbsent(day, key -> new ArrayList<>()).add(dfeEventModel);
        }

        Dialog dialog = new Dialog(mContext);
        DfeCalendarView calendarView = new DfeCalendarView(mContext);
        calendarView.initComponent(new ICalendarViewInteractor() {
            @Override
            public void onDayClick(DfeCalendarDayModel dfeCalendarDayModel) {
                // Rebuilds the day's events from the full list using the same key as dayOf, not
                // from dailyEventListMap. With events at 10:00 and 19:30 on the chosen day, both
                // match and the list shows just those two.
                List<DFEEventModel> dayEvents = new ArrayList<>();
                String day = DateUtils.getFormattedDate(dfeCalendarDayModel.getDate(), DateUtils.FORMATTER_yyyyMMdd);
                for (DFEEventModel dfeEventModel : mDfeEventModelList) {
                    if (day.equals(dayOf(dfeEventModel))) {
                        dayEvents.add(dfeEventModel);
                    }
                }
                mEventListAdapter.refreshList(dayEvents);
                // Dismissing here also fires the dismiss listener set below, so the interactor
                // hears of the close after a day is picked as well as after a plain cancel.
                dialog.dismiss();
            }

            @Override
            public void onMonthChanged(DfeCalendarMonthModel dfeCalendarMonthModel) {
                // A month with no events has no entry in the map, so an empty list is passed
                // instead of null, because the adapter's getItemCount calls size() on whatever
                // list it holds. The dialog stays open.
                List<DFEEventModel> monthEvents = monthlyEventListMap.get(dfeCalendarMonthModel);
                mEventListAdapter.refreshList(monthEvents != null ? monthEvents : new ArrayList<>());
            }

            @Override
            public void onBackwardClick() {
            }

            @Override
            public void onForwardClick() {
            }
        }, monthlyEventListMap, dailyEventListMap, mDfeEventModelList);
        dialog.setContentView(calendarView);
        dialog.setOnDismissListener(dialogInterface -> {
            if (iEventInteractor != null) {
                iEventInteractor.onEventCalendarDismissed();
            }
        });
        dialog.show();
    }

    /**
     * The single day key used both for grouping and for matching a clicked day. Events at
     * different times on the same day give the same key.
     */
    private static String dayOf(DFEEventModel dfeEventModel) {
        return DateUtils.getFormattedDate(dfeEventModel.getEventIsoDate(), DateUtils.FORMATTER_yyyyMMdd);
    }
}
