package com.vellator.ignite.microsdk.component.ticketcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ticketmaster.authenticationsdk.AuthToken;
import com.ticketmaster.authenticationsdk.TMMemberInfo;
import com.ticketmaster.tickets.TmxGlobalConstants;
import com.ticketmaster.tickets.login.TMLoginApi;
import com.vellator.dfe.StandInRule;
import com.vellator.ignite.microsdk.R;
import com.vellator.ignite.microsdk.callbacks.ILoginListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TicketControllerTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /** A ticket screen as the app's makes one: the micro SDK's activity with its listeners. */
    public static class TicketActivity extends TicketController {
        /**
         * Listener calls and action callbacks in arrival order. Action entries start with "action
         * ", and listener entries are "success …", "failure" or "logout".
         */
        final List<String> events = new ArrayList<>();
        /**
         * The member info given to onLoginSuccess; it stays null until a sign-in succeeds.
         */
        TMMemberInfo signedIn;

        void start() {
            // Hands initSDK the activity, an app key, a title, the listener and the action
            // callback, all of which record into events.
            initSDK(this, "app-key", "Tickets", new ILoginListener() {
                @Override
                public void onLoginSuccess(TMLoginApi.BackendName source, TMMemberInfo info, AuthToken token) {
                    signedIn = info;
                    events.add("success " + source);
                }

                @Override
                public void onLoginFailure() {
                    events.add("failure");
                }

                @Override
                public void onLogout() {
                    events.add("logout");
                }
            }, (action, bundle) -> events.add("action " + action));
        }
    }

    private TicketActivity activity;

    @Before
    public void setUp() throws Exception {
        pointAt(TmxGlobalConstants.BASE_URL_SETTING, standIn.sampleData().start());
        activity = Robolectric.buildActivity(TicketActivity.class).setup().get();
        activity.start();
        // Runs the work posted to the main thread during start, so the tests find the sign-in form
        // in place.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Sets the manifest meta-data that names the stand-in server to the one the rule started. */
    public static void pointAt(String setting, com.vellator.dfe.DFEManager manager) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's mutable package info lets the test change the app's meta-data at run time.
        // The value is the host URL of the manager the rule started.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(setting, manager.getConfig().getHostURL());
    }

    private void signIn(String password) throws InterruptedException {
        View page = activity.findViewById(R.id.presenceSDKView);
        // The fields come in layout order: the first takes the email and the second the password.
        List<EditText> fields = views(page, EditText.class);
        fields.get(0).setText("FAN@example.com");
        fields.get(1).setText(password);
        button(page, "Sign in").performClick();
        // Waits for the first event that does not start with "action", so it returns on the
        // listener's success or failure, not on the action callback that comes first.
        StandInRule.await(() -> activity.events.stream().filter(e -> !e.startsWith("action")).findFirst().orElse(null));
    }

    @Test
    public void signingInWithTheSampleMemberGivesTheirInfoAndShowsTheirOrders() throws Exception {
        // No session exists before the first sign-in.
        assertFalse(TicketController.Companion.isLoggedIn(activity));
        signIn("gold-and-blue");

        // The action callback is recorded before the listener's success, and the success reports
        // the HOST backend.
        assertEquals(List.of("action login", "success HOST"), activity.events);
        assertEquals("Reyes", activity.signedIn.getArchticsMember().getLastName());
        assertTrue(TicketController.Companion.isLoggedIn(activity));
        assertEquals("Jordan", TicketController.Companion.getMemberInfo(activity).getArchticsMember().getFirstName());

        View page = activity.findViewById(R.id.presenceSDKView);
        // Waits until the order list is drawn. Five shown buttons means two orders, each with
        // Directions and More ticket actions, plus Sign out.
        StandInRule.await(() -> views(page, Button.class).size() == 5 ? page : null);
        List<String> shown = new ArrayList<>();
        // Button extends TextView, so button labels appear in this list beside the plain texts.
        views(page, TextView.class).forEach(view -> shown.add(view.getText().toString()));
        // Seats of one order share a single text, separated by a newline.
        assertEquals(List.of("Tickets", "Signed in as Jordan Reyes",
                "Home vs Chicago · 2024-11-02 19:00", "Section 8, Row F, Seat 3\nSection 8, Row F, Seat 4", "Directions", "More ticket actions",
                "Home vs Boston · 2024-11-15 19:30", "Section 112, Row 4, Seat 9", "Directions", "More ticket actions",
                "Sign out"), shown);
    }

    @Test
    public void aWrongPasswordEndsInLoginFailure() throws Exception {
        signIn("not-the-password");

        // A rejected password gives the action "login_failure" and then the listener's failure,
        // and leaves no member info.
        assertEquals(List.of("action login_failure", "failure"), activity.events);
        assertFalse(TicketController.Companion.isLoggedIn(activity));
        assertNull(TicketController.Companion.getMemberInfo(activity));
    }

    @Test
    public void forceLogoutClearsTheSessionAndTellsTheListener() throws Exception {
        signIn("gold-and-blue");
        // Drops the sign-in events, so only those caused by forceLogout are compared.
        activity.events.clear();

        TicketController.Companion.forceLogout(activity);

        assertEquals(List.of("action logout", "logout"), activity.events);
        assertFalse(TicketController.Companion.isLoggedIn(activity));
        assertNull(TicketController.Companion.getMemberInfo(activity));
    }

    public static Button button(View root, String text) {
        // Matches the whole label exactly. orElseThrow raises NoSuchElementException when no shown
        // button has that text.
        return views(root, Button.class).stream().filter(b -> b.getText().toString().equals(text)).findFirst().orElseThrow();
    }

    /** The shown views of this type under root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A view that is not VISIBLE is skipped together with its whole subtree, so children of
        // hidden groups are never returned.
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        // The root is added before its children, which gives a depth-first, pre-order walk in
        // layout order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(views(group.getChildAt(i), type));
            }
        }
        return found;
    }
}
