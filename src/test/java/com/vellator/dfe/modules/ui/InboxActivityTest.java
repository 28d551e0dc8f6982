/*
 * Tests the message center and the push handling of the UI kit against the local server. The first
 * test follows the screens by hand: displayMessageCenter starts InboxActivity, which lists the
 * inbox records, and a click on a row starts MessageActivity. Each started Intent is taken from a
 * Robolectric shadow and used to build the next activity. The second test passes a push payload to
 * didReceivedFirebaseNotification and checks that it is posted as a system notification.
 */
package com.vellator.dfe.modules.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.StandInRule;
import com.vellator.dfe.library.R;
import com.vellator.dfe.modules.policy.ErrorModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InboxActivityTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theMessageCenterListsTheTopicsMessagesAndOpensOne() throws Exception {
        // Two inbox messages under different topic_uid values; only "news" is asked for, so
        // exactly one row must show.
        standIn.records("inbox", "[{\"uid\":\"i1\",\"title\":\"Tip-off\",\"body\":\"Doors open at six\",\"status\":\"new\",\"topic_uid\":\"news\"},"
                + "{\"uid\":\"i2\",\"title\":\"Other\",\"body\":\"-\",\"status\":\"new\",\"topic_uid\":\"other\"}]");
        DFEManager manager = standIn.start();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The message center is not shown in place; an activity is started from host, and its
        // Intent is read next.
        manager.getDFEPUIKitManager().displayMessageCenter(host, new String[]{"news"});
        Intent started = shadowOf(host).getNextStartedActivity();
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, started).setup().get();
        RecyclerView list = inbox.findViewById(R.id.recyclerView);
        // Waits until the adapter has at least one row, since the list is filled from a network
        // answer posted to the main looper.
        StandInRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null);
        assertEquals(1, list.getAdapter().getItemCount());

        // Measuring and laying out the list creates its view holders; without this there would be
        // no holder at position 0 to click.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The Intent is read from the application's shadow rather than the inbox activity's.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MessageActivity> message = Robolectric.buildActivity(MessageActivity.class, open).setup();
        TextView title = message.get().findViewById(R.id.message_title);
        // The title is only filled once the message is loaded, so the test waits for any text
        // first.
        StandInRule.await(() -> title.getText().length() > 0 ? title : null);
        assertEquals("Tip-off", title.getText().toString());
    }
    @Test
    public void aPushNamingTheInboxWithoutAMessageIsPostedAsAPlainPush() throws Exception {
        // No records are needed, since the push is handled without reading the inbox.
        DFEManager manager = standIn.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, Object> data = new HashMap<>();
        // The payload holds only a false silent_push flag, a title and a body.
        data.put("silent_push", false);
        data.put("title", "Tip-off");
        data.put("body", "Doors open at six");
        List<Boolean> inbox = new ArrayList<>();

        // The callback hands over no NotificationManager and refuses to show the notification
        // itself, so the kit must post it.
        manager.getDFEPUIKitManager().didReceivedFirebaseNotification(host, "app/inbox", data, android.R.drawable.ic_dialog_info, host,
                new DFEPNotificationCallback() {
                    @Override
                    public void onCompletion(HashMap<String, Object> hashMap, boolean ownNotification, boolean isDB, ErrorModel errorModel) {
                        inbox.add(ownNotification);
                    }

                    @Override
                    public NotificationManager setNotificationManager() {
                        return null;
                    }

                    @Override
                    public boolean setOwnNotification(Intent intent) {
                        return false;
                    }
                });

        // The callback must run exactly once, reporting ownNotification as false.
        assertEquals(List.of(false), inbox);
        NotificationManager notifications = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        // The payload's title must reach the EXTRA_TITLE of the notification that was posted.
        assertEquals("Tip-off", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
