/*
 * Runs a settings list end to end under Robolectric. The rule is given one setting record whose
 * Notifications menu holds a switch item and a link item, a SettingView is hosted in an activity,
 * and a listener turns each callback into a string in events. After waiting for the rows to
 * appear, the test checks the header text and the switch's starting state, clicks the switch and
 * the link row, and compares the recorded events in order.
 */
package com.vellator.dfe.pacerstoolkit.components.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.models.setting.Item;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.setting.listener.SettingsListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theListShowsTheSettingItemsAndReportsAToggle() throws Exception {
        // Game alerts starts with switch_state true, which is why the switch is expected checked
        // and a single click reports false.
        standIn.records("setting", "[{\"uid\":\"setting\",\"version\":\"1\",\"custom_fields\":\"{}\",\"template_fields\":\"{}\",\"menus\":["
                + "{\"name\":\"Notifications\",\"key\":\"n\",\"custom_fields\":{},\"items\":["
                + "{\"name\":\"Game alerts\",\"key\":\"game_alerts\",\"type\":\"switch\",\"custom_fields\":{\"switch_state\":true}},"
                + "{\"name\":\"Privacy\",\"key\":\"privacy\",\"type\":\"link\",\"link_url\":\"https://example.org/privacy\",\"custom_fields\":{}}]}]}]").start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingView settings = new SettingView(activity);
        activity.setContentView(settings);
        // Each callback appends one string, so the final list checks both the order of the events
        // and that sign out never fired.
        List<String> events = new ArrayList<>();
        settings.setSettingListener(new SettingsListener() {
            @Override
            public void onSwitchChangeListener(Item item, boolean isChecked) {
                events.add(item.getKey() + "=" + isChecked);
            }

            @Override
            public void onActionClickListener(Item item) {
                events.add(item.getLinkUrl());
            }

            @Override
            public void onSignOutClickListener() {
                events.add("sign out");
            }
        });

        settings.initComponent(activity, null);
        ViewGroup rows = settings.findViewById(R.id.settings_container);
        // Three rows are expected: the menu's header, then one row per item. The lambda yields
        // null until then, so await keeps waiting.
        StandInRule.await(() -> rows.getChildCount() == 3 ? rows : null);

        assertEquals("Notifications", ((TextView) rows.getChildAt(0)).getText().toString());
        // Row 1 is the Game alerts item; its switch is looked up inside that row's view.
        SwitchCompat alerts = rows.getChildAt(1).findViewById(R.id.switch_setting);
        assertTrue(alerts.isChecked());
        // performClick toggles the switch from true to false, giving game_alerts=false.
        alerts.performClick();
        // Row 2 is the Privacy link item; clicking it should report its link_url.
        rows.getChildAt(2).performClick();
        // The sign out button is expected not to be shown in this setup.
        assertFalse(settings.findViewById(R.id.btn_sign_out).isShown());
        assertEquals(List.of("game_alerts=false", "https://example.org/privacy"), events);
    }
}
