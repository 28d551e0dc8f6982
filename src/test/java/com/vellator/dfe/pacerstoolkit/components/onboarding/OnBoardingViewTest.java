/*
 * Checks OnBoardingView, paging through screens synced from onboarding records. showOnBoarding
 * seeds the records, clears the stored onboarding, fetches it through ApiManager and waits for it,
 * then builds the view with the given attributes and waits for the pager adapter. The first test
 * builds the view with swipeEnabled set to false: the next button must advance the pager, while a
 * leftward drag must leave it where it is. The second test checks that a single page shows its
 * title.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.onboarding.viewmodel.CustomViewPager;
import com.vellator.dfe.pacerstoolkit.database.PacersToolkitDatabase;
import com.vellator.dfe.pacerstoolkit.database.model.DFEOnBoardConvertedModel;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Builds one screen entry titled "Page n" with text "Text n". Its template fields always carry
     * os android, followed by the extra fields given, which must be a valid JSON member list.
     */
    private static String screen(int position, String fields) {
        return "{\"position\":" + position + ",\"screen\":{\"uid\":\"s" + position + "\",\"title\":\"Page " + position
                + "\",\"content\":\"Text " + position + "\",\"custom_fields\":{},\"template_fields\":{\"os\":\"android\"," + fields + "}}}";
    }

    @Test
    public void theNextButtonPagesThroughTheScreensAndSwipingStaysOff() throws Exception {
        // Three screens: two carry a next button and the third is marked as the end screen.
        OnBoardingView onBoardingView = showOnBoarding(screen(2, "\"show_next_btn\":true") + ","
                + screen(1, "\"show_next_btn\":true") + "," + screen(3, "\"is_endscreen\":true"),
                Robolectric.buildAttributeSet().addAttribute(R.attr.swipeEnabled, "false").build());
        CustomViewPager pager = onBoardingView.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());

        // From the first page, the next button moves the pager to item 1.
        onBoardingView.findViewById(R.id.button).performClick();
        assertEquals(1, pager.getCurrentItem());

        // A leftward drag at y 400: down at x 900, moves every 100 px from 800 to 100 at +10 to
        // +80 ms, and up at 100 after 90 ms. On a swipeable pager this would page forward.
        long time = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 900, 400, 0));
        for (int x = 800; x >= 100; x -= 100) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + (900 - x) / 10, MotionEvent.ACTION_MOVE, x, 400, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 90, MotionEvent.ACTION_UP, 100, 400, 0));
        // Runs the pending main-thread work, such as any scroll settling, so the check sees the
        // pager's final page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aPageShowsItsTitle() throws Exception {
        // A single end screen, with no attributes set.
        OnBoardingView onBoardingView = showOnBoarding(screen(1, "\"is_endscreen\":true"), Robolectric.buildAttributeSet().build());
        CustomViewPager pager = onBoardingView.findViewById(R.id.viewpager);

        assertEquals("Page 1", ((TextView) pager.findViewById(R.id.title)).getText().toString());
    }

    /** Syncs an onboarding holding the given screens into the database and shows it in an OnBoardingView. */
    private OnBoardingView showOnBoarding(String screens, AttributeSet attributes) throws Exception {
        // One onboarding record, version 1, whose screens are the entries passed in.
        standIn.records("onboarding", "[{\"uid\":\"onboarding\",\"version\":\"1\",\"template_fields\":\"{}\",\"screens\":["
                + screens + "]}]").start();
        Application application = RuntimeEnvironment.getApplication();
        // Deletes stored onboarding on the io scheduler and blocks until it is done, so that only
        // the screens synced here reach the view.
        PacersToolkitDatabase.getInstance(application).getOnBoardingDao().delete().subscribeOn(Schedulers.io()).blockingGet();
        AtomicReference<List<DFEOnBoardConvertedModel>> stored = new AtomicReference<>();
        ApiManager.getInstance(application).fetchOnBoarding(stored::set);
        StandInRule.await(stored);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OnBoardingView onBoardingView = new OnBoardingView(activity, attributes);
        activity.setContentView(onBoardingView);
        // The URI callback is a no-op, because none of these tests follows a link.
        onBoardingView.initOnBoardComponent(uri -> { });
        CustomViewPager pager = onBoardingView.findViewById(R.id.viewpager);
        StandInRule.await(() -> pager.getAdapter());
        // Lets pending main-thread work run, so the page views exist before the tests look them
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return onBoardingView;
    }
}
