/*
 * Checks that ImageGalleryView, given a gallery feed id from the sample data, pages through its
 * three pictures. The title and the "position / count" label are filled after the asynchronous
 * load that also sets the pager's adapter.
 */
package com.vellator.dfe.pacerstoolkit.components.imagegalleryview;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theGalleryPagesThroughThePicturesOfTheFeedItem() throws Exception {
        standIn.sampleData().start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImageGalleryView gallery = new ImageGalleryView(activity);
        activity.setContentView(gallery);
        ViewPager2 pager = gallery.findViewById(R.id.vp_image_gallery);

        // The last argument is a start index of 1, which is zero-based. The pager therefore sits
        // on item 1 while the counter reads "2 / 3", one-based.
        gallery.initComponent("news-gallery-1", null, 1);
        StandInRule.await(() -> pager.getAdapter());

        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Opening night in photos", ((TextView) gallery.findViewById(R.id.tv_gallery_title)).getText().toString());
        assertEquals("2 / 3", ((TextView) gallery.findViewById(R.id.tv_gallery_count)).getText().toString());
    }
}
