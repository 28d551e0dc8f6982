package com.vellator.pacers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vellator.dfe.StandInRule;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.game.GameMainFragment;
import com.vellator.pacers.team.TeamMainFragment;
import com.vellator.pacers.trending.fragment.HomeStoriesListFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void oneTabPerMainMenuItemAndTheLinkedTabOpens() throws Exception {
        standIn.sampleData().records("menu", menuRecord("bottom_nav", "Home", "pacers://screen/home", "show",
                "Team", "pacers://screen/team", "show", "Shop", "https://example.org/shop", "hide", "Game", "pacers://screen/game", "show")).start();

        MainActivity main = launch(new Intent());
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            titles.add(tabs.getItem(i).getTitle().toString());
        }
        assertEquals(List.of("Home", "Team", "Game"), titles);
        assertEquals("0 " + HomeStoriesListFragment.class.getName(), shown(main));

        assertEquals("2 " + GameMainFragment.class.getName(), shown(launch(new Intent().setData(Uri.parse("pacers://screen/game")))));

        main = launch(new Intent().putExtra(RouterManager.DEEP_LINK_URL, "pacers://screen/team/standings").putExtra("teamId", "7"));
        assertEquals("1 " + TeamMainFragment.class.getName(), shown(main));
        Fragment team = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals("pacers://screen/team/standings", team.getArguments().getString(RouterManager.DEEP_LINK_URL));
        assertEquals("7", team.getArguments().getString("teamId"));
    }

    /** A DFE menu record of one menu, its items given as name, link and display, in order. */
    public static String menuRecord(String key, String... items) {
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < items.length; i += 3) {
            json.append(i == 0 ? "" : ",").append(String.format("{\"name\":\"%s\",\"key\":\"item%d\",\"internal_link_url\":\"%s\","
                    + "\"display\":\"%s\",\"position\":%d,\"custom_fields\":{},\"style\":{}}", items[i], i, items[i + 1], items[i + 2], i));
        }
        return "[{\"uid\":\"menu\",\"version\":\"1\",\"custom_fields\":\"{}\",\"template_fields\":\"{}\",\"menus\":[{\"name\":\"" + key
                + "\",\"key\":\"" + key + "\",\"style\":{},\"custom_fields\":{},\"items\":[" + json + "]}]}]";
    }

    private MainActivity launch(Intent intent) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        StandInRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        });
        return main;
    }

    /** The checked tab and the fragment the container shows. */
    private static String shown(MainActivity main) {
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).getMenu();
        int checked = -1;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.getItem(i).isChecked()) {
                checked = i;
            }
        }
        return checked + " " + main.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass().getName();
    }
}
