/*
 * Sets up the toolkit's event list inside the fragment's layout and routes its callbacks. The
 * error view starts hidden and appears only when the list reports a load error. The list's own
 * analytics and this fragment's click tracking both go to the shared analytics manager by display
 * name. A reminder builds a calendar insert intent from the event's name and start time, and each
 * click is tracked whether or not its action could run.
 */
package com.vellator.pacers.arena.events;

import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.dfe.models.event.DFEEventModel;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.eventlist.EventListType;
import com.vellator.dfe.pacerstoolkit.components.eventlist.interactor.IEventInteractor;
import com.vellator.dfe.pacerstoolkit.components.eventlist.ui.EventListView;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.utils.UtilsFun;

import java.util.HashMap;

/**
 * The arena's events from today on: an event opens its detail, its ticket button the purchase,
 * its reminder button the calendar with the event filled in.
 */
public class EventsFragment extends BaseFragment {

    /**
     * Length given to a reminder's calendar entry, because only the event's start time is read. It
     * is 3 × 60 × 60 × 1000 = 10,800,000 ms, so a 19:00 start ends at 22:00.
     */
    private static final long EVENT_LENGTH_MS = 3 * 60 * 60 * 1000;

    public static EventsFragment newInstance() {
        return new EventsFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_events;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventListView eventListView = view.findViewById(R.id.arena_event_list_view);
        ErrorView errorView = view.findViewById(R.id.arena_events_error_view);
        errorView.setVisibility(View.GONE);
        // Events raised inside the list component are passed on by display name, so they log the
        // same way as this fragment's own trackEvent calls.
        eventListView.initAnalytics((eventName, properties) -> analyticsManager.trackEvent(eventName.toString(), properties));
        eventListView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object response) {
            }

            @Override
            public void onComponentLoadError(Error error) {
                showErrorView(error, errorView);
            }
        });
        // The current calendar is passed as the list's starting date.
        eventListView.initComponent(EventListType.NORMAL, mContext, UtilsFun.getCurrentCalendar(), null, new IEventInteractor() {
            @Override
            public void onEventClick(DFEEventModel event) {
                UtilsFun.openEventDetailsScreen(mContext, event, "Arena");
                trackEvent(EventName.ARENA_EVENT_CLICK, event);
            }

            @Override
            public void onEventNotificationClick(DFEEventModel event) {
                Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
                intent.putExtra(CalendarContract.Events.TITLE, event.getName());
                // With no ISO date, the calendar opens with only the title filled in, and the user
                // picks the times.
                if (event.getEventIsoDate() != null) {
                    long begin = event.getEventIsoDate().getTime();
                    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin);
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, begin + EVENT_LENGTH_MS);
                }
                // If no app handles the insert intent, startActivity would throw
                // ActivityNotFoundException. Here nothing opens, but the reminder click is still
                // tracked.
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    startActivity(intent);
                }
                trackEvent(EventName.ARENA_EVENT_REMINDER, event);
            }

            @Override
            public void onEventTicketClick(DFEEventModel event) {
                // A null or empty ticket url skips the purchase, yet the click is still tracked
                // below.
                if (!TextUtils.isEmpty(event.getTicketUrl())) {
                    UtilsFun.buyTicket(mContext, event.getTicketUrl());
                }
                trackEvent(EventName.ARENA_EVENT_TICKET, event);
            }

            @Override
            public void onEventCalendarDismissed() {
            }

            @Override
            public void onEventCancelClick() {
            }
        });
    }

    /**
     * Each arena click logs the event's name as the title and its id as the content id.
     */
    private void trackEvent(EventName eventName, DFEEventModel event) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(PropertyName.TITLE.toString(), event.getName());
        properties.put(PropertyName.CONTENT_ID.toString(), event.getEventId());
        analyticsManager.trackEvent(eventName.toString(), properties);
    }
}
