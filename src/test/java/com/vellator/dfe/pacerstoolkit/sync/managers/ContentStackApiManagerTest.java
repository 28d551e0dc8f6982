package com.vellator.dfe.pacerstoolkit.sync.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.components.game.transcript.model.GameUtilityMenu;
import com.vellator.dfe.pacerstoolkit.components.game.transcript.model.GameUtilityMenuModel;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentStackApiManagerTest {

    /** One menu entry for the "local" environment and one for another, which must not be read. */
    private static final String ENTRIES = "["
            + "{\"uid\":\"m1\",\"environment\":\"local\","
            + "\"realtime_pause_mode\":{\"no_signal_duration\":7,\"no_signal_message\":\"No signal\"},"
            + "\"game_utility_menu\":[{\"title\":\"Live Transcript\",\"cta_link\":\"pacers://screen/realtime_transcripts\","
            + "\"open_screen_on\":\"In App\",\"filters\":{\"game\":\"Show on Live Games\",\"location\":\"Within Arena\"}}]},"
            + "{\"uid\":\"m2\",\"environment\":\"production\",\"game_utility_menu\":[]}]";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theTranscriptMenuIsReadFromTheDeliveryApi() throws Exception {
        // The records are keyed "contentstack_" plus the content type constant, which ties the
        // served entries to this content type.
        standIn.records("contentstack_" + ContentStackApiManager.GAME_UTILITY_MENU_CONTENT_TYPE, ENTRIES).start();
        ContentStackApiManager.getInstance(RuntimeEnvironment.getApplication());
        // The third argument, "local", is the environment that m1 carries and m2 does not.
        ContentStackApiManager.initContentStack("local-app", "local-token", "local");

        AtomicReference<ArrayList<GameUtilityMenuModel>> received = new AtomicReference<>();
        ContentStackApiManager.getTranscriptMenuData(received::set);
        ArrayList<GameUtilityMenuModel> menus = StandInRule.await(received);

        assertNotNull(menus);
        // Only one model comes back because m2, tagged "production", is left out.
        assertEquals(1, menus.size());
        // The snake_case JSON keys map to getters of the same spelling, such as
        // getNo_signal_duration.
        assertEquals(7, menus.get(0).getRealtime_pause_mode().getNo_signal_duration());
        assertEquals("No signal", menus.get(0).getRealtime_pause_mode().getNo_signal_message());
        // The single utility menu item of m1. Its filters object is read through its own getters
        // below.
        GameUtilityMenu item = menus.get(0).getGame_utility_menu().get(0);
        assertEquals("Live Transcript", item.getTitle());
        assertEquals("pacers://screen/realtime_transcripts", item.getCta_link());
        assertEquals("In App", item.getOpen_screen_on());
        assertEquals("Show on Live Games", item.getFilters().getGame());
        assertEquals("Within Arena", item.getFilters().getLocation());
    }
}
