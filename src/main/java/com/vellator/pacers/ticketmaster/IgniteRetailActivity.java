/*
 * Reads the event id from the launching intent and builds the event page address from the
 * ticketing SDK's base URL. It records a purchase-start analytics event with the id and the
 * address, then opens the address in the in-app browser. The activity finishes whether or not the
 * id was present, so it never shows a screen of its own.
 */
package com.vellator.pacers.ticketmaster;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ticketmaster.tickets.TmxGlobalConstants;
import com.ticketmaster.tickets.login.TMLoginApi;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.backend.router.RouterManager;

import java.util.HashMap;

/**
 * Ticket purchase for one event (pacers://screen/purchase_ticket with "event_id"): opens the
 * event's page of the ticketing service in the in-app browser, then closes.
 */
public class IgniteRetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String eventId = getIntent().getStringExtra("event_id");
        if (!TextUtils.isEmpty(eventId)) {
            // The base is read before the address is built, because Java string concatenation of a
            // null base would produce an address starting with "null".
            if (TmxGlobalConstants.TMX_BASE_URL == null) {
                // Starting the ticketing SDK sets its service address.
                TMLoginApi.getInstance(this);
            }
            // For event id 42, the address is the base URL followed by event/42.
            String eventUrl = TmxGlobalConstants.TMX_BASE_URL + "event/" + eventId;

            HashMap<String, Object> properties = new HashMap<>();
            properties.put(PropertyName.CONTENT_ID.toString(), eventId);
            properties.put(PropertyName.LINK.toString(), eventUrl);
            PacersApplication.getAnalyticsManager().trackEvent(EventName.TM_PURCHASE_START_SELECTION.toString(), properties);

            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_URL", true);
            bundle.putString("BUNDLE_DATA", eventUrl);
            RouterManager.openUrlInInternal(this, eventUrl, bundle);
        }
        // An empty or absent id also reaches this line, so a bad link closes the activity without
        // opening anything.
        finish();
    }
}
