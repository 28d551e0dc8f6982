/*
 * Checks the two ApiManager syncs against the rule's sample data plus one player record. setUp
 * stores the league id, year and team id in ToolkitSharedPreference; these are the same values the
 * schedule query below uses. Each test starts a sync with a null callback and polls the caches
 * until they fill.
 */
package com.vellator.dfe.pacerstoolkit.sync.managers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.StandInRule;
import com.vellator.dfe.database.DFEDatabaseManager;
import com.vellator.dfe.models.eula.DFEEulaModel;
import com.vellator.dfe.models.player.DFEPlayerModel;
import com.vellator.dfe.models.setting.DFESettingModel;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerSyncTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private final Application mApplication = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // One player for team 1610612754, year 2023 and league 00, matching the preferences set
        // below.
        standIn.sampleData().records("players", "[{\"uid\":\"p1\",\"pid\":\"7\",\"tid\":\"1610612754\",\"year\":2023,"
                + "\"league_id\":\"00\",\"fn\":\"Sam\",\"ln\":\"Guard\"}]").start();
        // What the config sync stores from the config record's integrations.nba.
        ToolkitSharedPreference.setLeagueId(mApplication, "00");
        ToolkitSharedPreference.setYear(mApplication, 2023);
        ToolkitSharedPreference.setPacersId(mApplication, "1610612754");
    }

    @Test
    public void theSplashSyncFillsTheCacheWithSchedulesMenusAndTeams() throws Exception {
        // The callback is null, so completion can be seen only through the cache.
        ApiManager.getInstance(mApplication).syncOnSplash(null);
        DatabaseManager cache = DatabaseManager.getInstance();

        // Waits only for the team count to reach 2; the schedules and menus are counted
        // afterwards.
        StandInRule.await(() -> cache.getAllTeams().size() == 2 ? cache : null);
        assertEquals(6, cache.getAllSchedules("1610612754", "00", 2023).size());
        assertEquals(1, cache.getMenus().size());
    }

    @Test
    public void theFullSyncFillsTheCacheWithMessagesSettingsPlayersAndEula() throws Exception {
        ApiManager.getInstance(mApplication).syncAll(false, null);
        DFEDatabaseManager cache = DFEManager.getInst().getQueryManager().getDatabaseManager();

        // The product of the four counts is above zero only once every table has at least one
        // entry, so one await covers all four. For example, counts 1, 1, 1 and 0 give 0 and keep
        // waiting.
        StandInRule.await(() -> cache.getDBEntries(DFEEulaModel.class, null).size()
                * cache.getDBEntries(DFESettingModel.class, null).size()
                * cache.getDBEntries(DFEPlayerModel.class, null).size()
                * DatabaseManager.getInstance().getAllMessages().size() > 0 ? cache : null);
        assertEquals(4, DatabaseManager.getInstance().getAllMessages().size());
        // Sam is the first name of the seeded player.
        assertEquals("Sam", cache.getDBEntries(DFEPlayerModel.class, null).get(0).getFirstName());
    }
}
