/*
 * Checks PacerStaffListView against player and coach records for team 54, season 2023, league 00.
 * The same view first loads with 1 and a players adapter, then with 0 and a coaches adapter, both
 * using one request. After each load, assertRows waits for the list to show the expected rows and
 * compares the name, detail and number cells, three strings per row.
 */
package com.vellator.dfe.pacerstoolkit.components.staff;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.staff.coaches.ui.PacerCoachesAdapter;
import com.vellator.dfe.pacerstoolkit.components.staff.players.view.PacerPlayersAdapter;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PacerStaffListViewTest {

    /**
     * Shared JSON fragment placing a record in team 54, year 2023, league 00, the same values the
     * request below uses.
     */
    private static final String SEASON = "\"tid\":\"54\",\"year\":2023,\"league_id\":\"00\"";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theStaffListShowsTheShownPlayersByLastNameThenTheCoachesInTheirOrder() throws Exception {
        // Of the four players, p3 is hidden and p4 is on team 41, so only Carver and Avery are
        // expected, Avery first by last name. Coach c3 is hidden despite its order of 0, so the
        // coaches come out Marsh (order 1), then Holt (order 2).
        standIn.records("players", "[{\"uid\":\"p1\"," + SEASON + ",\"fn\":\"Theo\",\"ln\":\"Carver\",\"num\":5,\"y\":\"1\",\"pos_full\":\"Forward\"},"
                + "{\"uid\":\"p2\"," + SEASON + ",\"fn\":\"Marcus\",\"ln\":\"Avery\",\"num\":0,\"y\":\"4\",\"pos_full\":\"Guard\"},"
                + "{\"uid\":\"p3\"," + SEASON + ",\"fn\":\"Reggie\",\"ln\":\"Baker\",\"num\":12,\"hide\":true},"
                + "{\"uid\":\"p4\",\"tid\":\"41\",\"year\":2023,\"league_id\":\"00\",\"fn\":\"Luis\",\"ln\":\"Adams\"}]")
                .records("coaches", "[{\"uid\":\"c1\"," + SEASON + ",\"fn\":\"Gary\",\"ln\":\"Holt\",\"ct\":\"Assistant Coach\",\"order\":2},"
                        + "{\"uid\":\"c2\"," + SEASON + ",\"fn\":\"Ellen\",\"ln\":\"Marsh\",\"ct\":\"Head Coach\",\"order\":1},"
                        + "{\"uid\":\"c3\"," + SEASON + ",\"fn\":\"Hidden\",\"ln\":\"Coach\",\"hide\":true,\"order\":0}]").start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PacerStaffListView staffList = new PacerStaffListView(activity);
        activity.setContentView(staffList);
        // Providers are set up before any load call.
        staffList.initProviders(activity);
        PacersApiRequest request = new PacersApiRequest("54", 2023, "00", "22023");
        RecyclerView list = staffList.findViewById(R.id.rv_pacer_staff);

        staffList.loadPacerStaff(request, 1, new PacerPlayersAdapter());
        // Players show their number with a # prefix, so num 0 becomes #0.
        assertRows(list, "Marcus Avery", "Guard", "#0", "Theo Carver", "Forward", "#5");

        staffList.loadPacerStaff(request, 0, new PacerCoachesAdapter());
        // Coach rows are expected to have an empty number cell.
        assertRows(list, "Ellen Marsh", "Head Coach", "", "Gary Holt", "Assistant Coach", "");
    }

    /**
     * cells holds three strings per row, so the expected row count is cells.length / 3; six cells
     * mean two rows.
     */
    private static void assertRows(RecyclerView list, String... cells) throws InterruptedException {
        // Waits until an adapter is set that holds exactly that many items and the list is
        // VISIBLE; the lambda yields null until all three hold.
        StandInRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == cells.length / 3
                && list.getVisibility() == RecyclerView.VISIBLE ? list : null);
        // Layout is needed before view holders can be fetched by adapter position.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < cells.length; i += 3) {
            // The row index is i / 3: cells 0 to 2 belong to row 0 and cells 3 to 5 to row 1.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i / 3);
            assertEquals(cells[i], text(row, R.id.tv_staff_name));
            assertEquals(cells[i + 1], text(row, R.id.tv_staff_detail));
            assertEquals(cells[i + 2], text(row, R.id.tv_staff_number));
        }
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
