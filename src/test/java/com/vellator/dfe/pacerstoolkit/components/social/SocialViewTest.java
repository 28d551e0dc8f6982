/*
 * Checks that SocialView orders social records by their order field rather than by their place in
 * the data. Two records are given with orders 2 and 1. Once the adapter holds two items, the first
 * row must show Watch us, the record with order 1.
 */
package com.vellator.dfe.pacerstoolkit.components.social;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.social.ui.SocialView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theSocialViewListsTheSocialRecordsInTheirOrder() throws Exception {
        standIn.records("social", "[{\"uid\":\"x\",\"title\":\"Follow us\",\"social_site_name\":\"Photos\",\"order\":2},"
                + "{\"uid\":\"y\",\"title\":\"Watch us\",\"social_site_name\":\"Clips\",\"order\":1}]").start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SocialView socialView = new SocialView(activity);
        activity.setContentView(socialView);

        RecyclerView list = socialView.findViewById(R.id.social_recycle_view);
        // The lambda yields null until the adapter holds both records, so await keeps waiting
        // until then.
        StandInRule.await(() -> list.getAdapter().getItemCount() == 2 ? list : null);
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at 1080 by 1920 before findViewHolderForAdapterPosition can return a row.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Watch us", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tx_social_handler_name)).getText().toString());
    }
}
