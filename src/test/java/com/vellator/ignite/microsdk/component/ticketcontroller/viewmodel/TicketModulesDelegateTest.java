/*
 * Checks the ticket modules the delegate builds for one event order from a CustomModuleModel:
 * prebuilt modules in the configured order with unknown keys skipped, then the custom ones. It
 * also checks what pressing a custom module and a prebuilt module does. The helper builds a ticket
 * with coordinates, creates the delegate with a callback that records pressed URLs, and reads the
 * current value of the LiveData.
 */
package com.vellator.ignite.microsdk.component.ticketcontroller.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import com.ticketmaster.tickets.TicketsModuleDelegate;
import com.ticketmaster.tickets.event_tickets.TicketsSDKModule;
import com.ticketmaster.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.vellator.ignite.microsdk.model.CustomModuleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TicketModulesDelegateTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * URLs passed to the delegate's callback, in the order the modules were pressed.
     */
    private final List<String> pressed = new ArrayList<>();
    /**
     * Set by modules(); the test passes it back to onPressed.
     */
    private TicketModulesDelegate delegate;

    private List<TicketsSDKModule> modules(CustomModuleModel model) {
        TmxEventTicketsResponseBody.EventTicket ticket = new TmxEventTicketsResponseBody.EventTicket();
        ticket.mEventId = "IND1115";
        ticket.mVenueId = "KovZpZAEdntA";
        ticket.mLatitude = 39.764;
        ticket.mLongitude = -86.155;
        delegate = new TicketModulesDelegate(model, activity, new TicketViewModel(),
                (module, eventOrders) -> pressed.add(module.getUrl()));
        // The value is read right after the call, so the test relies on the list being set during
        // it.
        return delegate.getCustomModulesLiveData(new TicketsModuleDelegate.Order(ticket)).getValue();
    }

    @Test
    public void prebuiltModulesComeInTheirConfiguredOrderThenTheCustomOnes() {
        List<TicketsSDKModule> modules = modules(new CustomModuleModel(
                List.of("seatUpgrades", "noSuchModule", "venueDirections", "moreTicketActions", "venueConcessions"),
                List.of(new CustomModuleModel.CustomModule("Parking", "pacers://screen/parking"))));

        List<String> titles = new ArrayList<>();
        modules.forEach(module -> titles.add(module.getTitle()));
        assertEquals(List.of("Seat upgrades", "Directions", "More ticket actions", "Concessions", "Parking"), titles);

        // Index 4 is the custom Parking module, and pressing it sends its URL to the callback.
        modules.get(4).onPressed(activity, delegate, null);
        assertEquals(List.of("pacers://screen/parking"), pressed);
        // Index 1 is Directions. It starts an activity whose data is a geo URI that uses the
        // ticket's latitude and longitude as both the point and the query.
        modules.get(1).onPressed(activity, delegate, null);
        assertEquals("geo:39.764,-86.155?q=39.764,-86.155",
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }
}
