/*
 * Builds the Team screen's Social tab from its deep link with one social record whose Android
 * entry has both a package name and a web link. Clicking the only row must start an ACTION_VIEW
 * intent for the web link, since that package is not installed in the Robolectric environment.
 */
package com.vellator.pacers.team.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.StandInRule;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.router.RouterManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialHandlerFragmentTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void aSiteWithoutAnAppLinkOpensItsWebLink() throws Exception {
        standIn.records("social", "[{\"uid\":\"s1\",\"title\":\"Follow the team\",\"social_site_name\":\"Photos\",\"order\":1,"
                + "\"on_android\":{\"package_name\":\"com.example.photos\",\"web_link\":\"https://photos.example.com/homeclub\"}}]").start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The Team screen's Social tab, as its menu item's link makes it.
        Fragment social = RouterManager.getMenuFragmentByDeepLink(activity, "pacers://screen/team/social");
        // commitNow runs the transaction at once, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, social).commitNow();

        RecyclerView list = social.requireView().findViewById(R.id.social_recycle_view);
        // Waits until the adapter is set and holds the single record.
        StandInRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 ? list : null);
        // RecyclerView makes no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition gives null. The raw 1080 and 1920 act as measure specs
        // with mode UNSPECIFIED.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // getNextStartedActivity gives the intent the click started, or null when the click
        // started none.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://photos.example.com/homeclub", opened.getDataString());
    }
}
