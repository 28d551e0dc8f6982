package com.urbanairship.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.StandInRule;
import com.vellator.ignite.microsdk.component.ticketcontroller.TicketControllerTest;
import com.vellator.pacers.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private static Integer unreadCount(int wanted) throws InterruptedException {
        return StandInRule.await(() -> MessageCenter.shared().getInbox().getUnreadCount() == wanted ? wanted : null);
    }

    @Test
    public void theUnreadCountFollowsTheMessagesSentAndRead() throws Exception {
        DFEManager manager = standIn.sampleData().start();
        TicketControllerTest.pointAt(Inbox.BASE_URL_SETTING, manager);
        assertEquals(Integer.valueOf(1), unreadCount(1));

        new OkHttpClient().newCall(new Request.Builder()
                .url(manager.getConfig().getHostURL() + "message_center/messages")
                .post(RequestBody.create("{\"title\":\"Gates open at 6\",\"body\":\"Come early.\"}", MediaType.get("application/json")))
                .build()).execute().close();
        assertEquals(Integer.valueOf(2), unreadCount(2));

        // Shown by the message center screen's layout, as MessageCenterActivity shows a message.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.activity_message_center);
        MessageCenterFragment fragment = (MessageCenterFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.message_list_container);
        fragment.setMessageID("welcome");
        assertEquals(Integer.valueOf(1), unreadCount(1));
        assertTrue(texts(fragment.getView()).contains("Turn on notifications to hear about game days and offers."));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView text) {
            texts.add(text.getText().toString());
        } else if (view instanceof android.view.ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
