/*
 * Configures a SignalRConfiguration with the server's transcript hub, then opens and closes the
 * connection through two other new instances. The test therefore passes only if the configuration
 * and the connection are shared between instances. It expects the events open, one, two, three in
 * that order, and close as the last event.
 */
package com.vellator.signalrmicrosdk.signalR;

import static org.junit.Assert.assertEquals;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.StandInRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignalRConfigurationTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theConfiguredHubOpensSendsTheTranscriptLinesInOrderAndCloses() throws Exception {
        // Three transcript lines, each with the pause before it is sent.
        DFEManager manager = standIn.records("signalr_transcript", "[{\"target\":\"ReceiveTranscript\",\"after_ms\":1000,\"arguments\":[\"one\"]},"
                + "{\"target\":\"ReceiveTranscript\",\"after_ms\":10,\"arguments\":[\"two\"]},"
                + "{\"target\":\"ReceiveTranscript\",\"after_ms\":10,\"arguments\":[\"three\"]}]").start();
        // The listener may be called on connection threads, so the list is synchronized.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        // The hub sends the lines over and over, each after its pause: the long first pause keeps the next
        // round away until the connection has closed.
        // Configured through one instance and opened and closed through others, as the transcript screen does.
        new SignalRConfiguration().configureSignalR(new SignalrRDataModel(manager.getConfig().getHostURL() + "signalr/transcript",
                "ReceiveTranscript", new JSONArray("[\"0022300002\"]"), "JoinTranscript", new JSONObject("{\"X-Client\":\"test\"}")),
                new ISignalRListener() {
                    @Override
                    public void onOpenSignalRConnection() {
                        events.add("open");
                    }

                    @Override
                    public void onCloseSignalRConnection() {
                        events.add("close");
                    }

                    @Override
                    public void onReceiveMessage(String message) {
                        events.add(message);
                    }
                });

        new SignalRConfiguration().openSignalRConnection();
        // Four events are open plus the three messages. Waiting for them before closing keeps the
        // close from cutting the transcript short.
        StandInRule.await(() -> events.size() >= 4 ? events : null);
        new SignalRConfiguration().closeSignalRConnection();
        // Closing is asynchronous, so the check waits for the close event.
        StandInRule.await(() -> events.contains("close") ? events : null);

        // subList of a synchronized list is a view, so it is copied before the comparison.
        assertEquals(List.of("open", "one", "two", "three"), new ArrayList<>(events.subList(0, 4)));
        // Close must be the last event, so no message arrived after the connection closed.
        assertEquals("close", events.get(events.size() - 1));
    }
}
