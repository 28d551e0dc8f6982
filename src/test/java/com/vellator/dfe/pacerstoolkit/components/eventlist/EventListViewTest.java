/*
 * Checks the event list view against the sample data the rule starts. The view gets an interactor
 * that only records calendar dismissal, the list is awaited until its adapter has rows, and each
 * row's event name is read after a forced layout. Opening the calendar dialog and tapping one day
 * cell then narrows the same list to that day's events. The same tap closes the dialog and reports
 * the dismissal through the interactor.
 */
package com.vellator.dfe.pacerstoolkit.components.eventlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.models.event.DFEEventModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.eventlist.interactor.IEventInteractor;
import com.vellator.dfe.pacerstoolkit.components.eventlist.ui.EventListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EventListViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Reads the event name at each adapter position. RecyclerView creates view holders only after
     * a measure and layout pass, so the explicit 1080 by 1920 pass comes first; without it
     * findViewHolderForAdapterPosition returns null and the cast chain fails.
     */
    private static List<String> names(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_event_name))
                    .getText().toString());
        }
        return names;
    }

    @Test
    public void theEventsAreListedAndTheCalendarSelectsADaysEvents() throws Exception {
        standIn.sampleData().start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EventListView eventListView = new EventListView(activity);
        activity.setContentView(eventListView);
        // Set only by onEventCalendarDismissed, so the last assertion shows that picking a day
        // reaches the interactor and does not just hide the dialog.
        AtomicBoolean dismissed = new AtomicBoolean();
        eventListView.initComponent(EventListType.NORMAL, activity, Calendar.getInstance(), null, new IEventInteractor() {
            @Override
            public void onEventClick(DFEEventModel dfeEventModel) {
            }

            @Override
            public void onEventNotificationClick(DFEEventModel dfeEventModel) {
            }

            @Override
            public void onEventTicketClick(DFEEventModel dfeEventModel) {
            }

            @Override
            public void onEventCalendarDismissed() {
                dismissed.set(true);
            }

            @Override
            public void onEventCancelClick() {
            }
        });
        RecyclerView list = eventListView.findViewById(R.id.rv_event_list);
        // The supplier returns null until the adapter reports at least one row, so the wait lasts
        // until the asynchronous load has filled the list.
        StandInRule.await(() -> list.getAdapter().getItemCount() > 0 ? list : null);
        assertEquals(List.of("Open Practice", "Fan Night", "Holiday Concert"), names(list));

        eventListView.showCalendarDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling Robolectric's main looper runs the queued work, so the month title and day cells
        // are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("November 2023", ((TextView) dialog.findViewById(R.id.tv_month)).getText().toString());
        // The November page starts on Monday 30 October, so the 5th is the seventh cell.
        GridView november = dialog.findViewById(R.id.grid_calendar_event_list);
        // Checking the cell's label before clicking it makes the test fail on the label rather
        // than silently selecting another day if the grid's first cell moves.
        assertEquals("5", ((TextView) november.getChildAt(6).findViewById(R.id.tv_day)).getText().toString());
        november.getChildAt(6).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The same RecyclerView is read again, so the view filtered its list in place: the third
        // event, which falls on another day, is gone.
        assertEquals(List.of("Open Practice", "Fan Night"), names(list));
        assertFalse(dialog.isShowing());
        assertTrue(dismissed.get());
    }
}
