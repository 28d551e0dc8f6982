/*
 * Signs a member in through the ticket sign-in screen that the settings' sign-in button opens,
 * then signs out from the settings. It checks each place the session is kept: TicketController's
 * login state and member info, the AppSettings login flags and ids, the host access token in
 * shared preferences, and which header button is visible. The local idle helper runs due
 * main-looper work between the steps.
 */
package com.vellator.pacers.setting;

import static com.vellator.pacers.MainActivityTest.menuRecord;
import static com.vellator.ignite.microsdk.component.ticketcontroller.TicketControllerTest.button;
import static com.vellator.ignite.microsdk.component.ticketcontroller.TicketControllerTest.pointAt;
import static com.vellator.ignite.microsdk.component.ticketcontroller.TicketControllerTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ticketmaster.tickets.TmxGlobalConstants;
import com.vellator.dfe.StandInRule;
import com.vellator.ignite.microsdk.component.ticketcontroller.TicketController;
import com.vellator.pacers.R;
import com.vellator.pacers.ticketmaster.IgniteTicketActivity;
import com.vellator.pacers.utils.AppSettings;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void signingOutInTheSettingsEndsTheTicketSessionAndClearsTheMember() throws Exception {
        // The menu record is added after sampleData and before start, so the started server holds
        // it.
        standIn.sampleData().records("menu", menuRecord("settings_menu", "Settings", "pacers://screen/account/settings", "show"));
        pointAt(TmxGlobalConstants.BASE_URL_SETTING, standIn.start());
        AppSettings.setIntPref("EULA_VERSION", 1); // accepted
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();

        // Sign in from the profile header, through the ticket sign-in it opens.
        settings.findViewById(R.id.sign_in_button).performClick();
        // getNextStartedActivity removes the intent from the queue. Robolectric does not launch
        // it, so the next line builds the ticket activity from it.
        Intent signIn = shadowOf(settings).getNextStartedActivity();
        IgniteTicketActivity tickets = Robolectric.buildActivity(IgniteTicketActivity.class, signIn).setup().get();
        View form = tickets.findViewById(R.id.presenceSDKView);
        // Polls, idling each time, until the sign-in form holds exactly two EditTexts. Index 0 is
        // used as the email field and index 1 as the password.
        List<EditText> fields = StandInRule.await(() -> {
            idle();
            return views(form, EditText.class).size() == 2 ? views(form, EditText.class) : null;
        });
        fields.get(0).setText("fan@example.com");
        fields.get(1).setText("gold-and-blue");
        button(form, "Sign in").performClick();
        // Sign-in finishes asynchronously. The lambda gives null while the flag is false, so the
        // wait lasts until the app stores the login.
        StandInRule.await(() -> AppSettings.getBooleanPref("IS_USER_LOGGED_IN") ? true : null);
        // tm-1001 is the account id the sign-in stored.
        assertEquals("tm-1001", AppSettings.getStringPref("TM_ID"));

        // Pausing and then resuming stands for returning to the settings from the ticket screen,
        // giving the screen a chance to show the signed-in state.
        controller.pause().resume();
        // isShown also requires every parent to be visible, so this waits until the sign-out
        // button can really be seen.
        View signOut = StandInRule.await(() -> {
            idle();
            View button = settings.findViewById(R.id.btn_sign_out);
            return button != null && button.isShown() ? button : null;
        });
        signOut.performClick();
        // Lets the sign-out work posted to the main looper run before the checks.
        idle();

        assertFalse(TicketController.Companion.isLoggedIn(settings));
        assertNull(TicketController.Companion.getMemberInfo(settings));
        // The ticket login flag and the Pacers login flag must both be false.
        assertFalse(AppSettings.getBooleanPref("IS_USER_LOGGED_IN") || AppSettings.getBooleanPref("IS_USER_LOGGED_IN_WITH_PACERS"));
        // Both strings are checked with one assert. A null from getStringPref would concatenate as
        // "null" and fail.
        assertEquals("", AppSettings.getStringPref("TM_ID") + AppSettings.getStringPref("TM_EMAIL"));
        // The default of "" means a removed token also passes.
        assertEquals("", settings.getSharedPreferences("authorization_tokens_shared_preferences_file", Context.MODE_PRIVATE)
                .getString("host_access_token", ""));
        assertTrue(settings.findViewById(R.id.sign_in_button).isShown());
        // The button view from before sign-out is reused to check that it is now hidden.
        assertFalse(signOut.isShown());
    }

    /**
     * In Robolectric's paused looper mode this advances the clock 100 ms and runs the tasks that
     * come due.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
