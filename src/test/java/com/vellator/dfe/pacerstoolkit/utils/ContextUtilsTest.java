/*
 * Checks how ContextUtils.getPlayerUrl picks a player's image address: with an empty headshot it
 * fills the stored template's {pid} with the player's id, and otherwise it returns the headshot as
 * it is.
 */
package com.vellator.dfe.pacerstoolkit.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vellator.dfe.pacerstoolkit.components.staff.players.models.PacerPlayerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextUtilsTest {

    @Test
    public void aPlayerWithoutHeadshotGetsTheConfigsImageAddressForHisId() {
        Application application = RuntimeEnvironment.getApplication();
        // The template is stored in shared preferences. For the player built below, "{pid}"
        // becomes "102".
        ToolkitSharedPreference.setPlayerImage(application, "http://images.local/players/{pid}.png");

        assertEquals("http://images.local/players/102.png", ContextUtils.getPlayerUrl(application, player("")));
        assertEquals("http://images.local/own.png", ContextUtils.getPlayerUrl(application, player("http://images.local/own.png")));
    }

    private static PacerPlayerModel player(String headshot) {
        // Of these arguments, only the id "102" (first) and the headshot (sixth) affect the
        // address under test.
        return new PacerPlayerModel("102", "Dion Brooks", "Brooks", "Center", 33, headshot, "27", "7-1", "250", 7, "Texas");
    }
}
