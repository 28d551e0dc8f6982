/*
 * Checks that a screen resumed with no active network starts NoInternetConnectionActivity, and
 * that the retry button finishes that screen only once a network is active again. The network
 * state is switched through the Robolectric shadow of ConnectivityManager. The original
 * NetworkInfo is saved first, so it can be restored later.
 */
package com.vellator.pacers.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vellator.dfe.StandInRule;
import com.vellator.pacers.NoInternetConnectionActivity;
import com.vellator.pacers.R;
import com.vellator.pacers.deeplink.InvalidDeepLinkActivity;
import com.vellator.pacers.utils.AppSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseAppCompactActivityTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void aScreenResumedOfflineOpensTheNoInternetScreenWhichRetryClosesOnceOnline() throws Exception {
        standIn.sampleData().start();
        AppSettings.setIntPref("EULA_VERSION", 1); // accepted
        // Saved before clearing it so it can be restored below; a null active network is what
        // offline means in this test.
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);

        // setup() resumes the screen while offline, which is when it starts the no-internet
        // screen.
        ActivityController<InvalidDeepLinkActivity> screen = Robolectric.buildActivity(InvalidDeepLinkActivity.class).setup();
        assertEquals(NoInternetConnectionActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());

        NoInternetConnectionActivity noInternet = Robolectric.buildActivity(NoInternetConnectionActivity.class).setup().get();
        // Still offline, so retry leaves the screen open.
        noInternet.findViewById(R.id.no_internet_retry).performClick();
        assertFalse(noInternet.isFinishing());
        shadowOf(connectivity()).setActiveNetworkInfo(online);
        noInternet.findViewById(R.id.no_internet_retry).performClick();
        assertTrue(noInternet.isFinishing());

        // This intent queue was already emptied above, so a null here means resuming while online
        // starts nothing new.
        screen.pause().resume();
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    private static ConnectivityManager connectivity() {
        // Fetched from the application on each call, so both the save and the restore act on the
        // same shadowed service.
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
