/*
 * Checks that opening the notification_center deep link in MainActivity starts
 * MessageCenterActivity, that the list shows the server's newest message, and that opening it
 * shows its body and makes the server report it read. The shown helper searches the activity's
 * views for a TextView with an exact text. The newest helper reads the message list straight from
 * the server over HTTP, so the read state is checked on the server and not only on screen.
 */
package com.vellator.pacers.messagecenter;

import static com.vellator.ignite.microsdk.component.ticketcontroller.TicketControllerTest.pointAt;
import static com.vellator.ignite.microsdk.component.ticketcontroller.TicketControllerTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.urbanairship.messagecenter.Inbox;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.StandInRule;
import com.vellator.pacers.MainActivity;
import com.vellator.pacers.utils.AppSettings;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theLinkShowsTheServersMessagesAndOpeningOneMarksItRead() throws Exception {
        // The started manager is kept because its config gives the host URL that newest queries
        // later.
        DFEManager manager = standIn.sampleData().start();
        // Done before MainActivity is built, so the setting is already in place when the app
        // starts.
        pointAt(Inbox.BASE_URL_SETTING, manager);
        AppSettings.setIntPref("EULA_VERSION", 1); // accepted
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("pacers://screen/notification_center"))).setup().get();
        // Idles the main looper 50 ms per poll until MainActivity has started another activity.
        // peekNextStartedActivity leaves the intent queued and gives null until one exists.
        Intent started = StandInRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shadowOf(main).peekNextStartedActivity();
        });
        // Robolectric does not launch a started activity by itself, so the intent is built into a
        // MessageCenterActivity by hand on the next line.
        assertEquals(MessageCenterActivity.class.getName(), started.getComponent().getClassName());
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, started).setup().get();

        // The row text is the title and the timestamp on two lines, matched exactly. A change to
        // the row layout or the date format makes this wait fail.
        TextView row = StandInRule.await(() -> shown(center, "Welcome to the app\n2024-10-01T15:00:00Z"));
        // This is the baseline: before the click the server lists message welcome as unread.
        assertEquals("welcome unread", newest(manager));
        row.performClick();
        // The body text appearing is the proof that the click opened the message.
        assertNotNull(StandInRule.await(() -> shown(center, "Turn on notifications to hear about game days and offers.")));
        // Marking the message read happens after the click. The lambda gives null while the server
        // still says unread, so the wait ends only once it no longer does.
        assertEquals("welcome read", StandInRule.await(() -> newest(manager).endsWith(" unread") ? null : newest(manager)));
    }

    /**
     * Gives the first TextView under the decor view whose text equals text exactly, or null when
     * none matches, which keeps the await callers polling.
     */
    private static TextView shown(MessageCenterActivity center, String text) {
        return views(center.getWindow().getDecorView(), TextView.class).stream()
                .filter(view -> view.getText().toString().equals(text)).findFirst().orElse(null);
    }

    /** The id of the server's newest message and whether it is read. */
    private static String newest(DFEManager manager) {
        // Plain concatenation, so getHostURL must end with a slash for the path to form.
        String url = manager.getConfig().getHostURL() + "message_center/messages";
        // try-with-resources closes each response, so repeated polls do not hold connections open.
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Index 0 is taken as the newest message, so this relies on the server listing the
            // newest first.
            JSONObject newest = new JSONObject(answer.body().string()).getJSONArray("messages").getJSONObject(0);
            // For example, id welcome with unread true gives "welcome unread".
            return newest.getString("id") + (newest.getBoolean("unread") ? " unread" : " read");
        } catch (Exception e) {
            // Turns any I/O or JSON failure into an unchecked AssertionError, so callers need no
            // throws clause.
            throw new AssertionError(e);
        }
    }
}
