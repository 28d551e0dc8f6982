/*
 * Checks that the trending-story view model fetches a page of stories from the records the rule
 * serves, hands that page to the callback, and stores it so a later database read returns the same
 * stories. The view model is built through its factory with a real repository; the test waits for
 * the callback, then reads the database on an io scheduler.
 */
package com.vellator.dfe.pacerstoolkit.components.trendingstories.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.components.trendingstories.repo.TrendingStoryRepository;
import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrendingStoryViewModelTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theFetchedPageOfStoriesReplacesTheStoredOnesAndIsReadBack() throws Exception {
        // Three stories with updated_at 1000, 3000 and 2000. Sorted descending, a page of two is b
        // (3000) then c (2000), which is the stored order the last assertion expects.
        standIn.records("stories", "[{\"uid\":\"a\",\"title\":\"First\",\"updated_at\":1000},"
                + "{\"uid\":\"b\",\"title\":\"Third\",\"updated_at\":3000},{\"uid\":\"c\",\"title\":\"Second\",\"updated_at\":2000}]").start();
        Application application = RuntimeEnvironment.getApplication();
        TrendingStoryViewModel viewModel = new TrendingStoryViewModelFactory(application, new TrendingStoryRepository(application))
                .create(TrendingStoryViewModel.class);

        AtomicReference<List<TrendingStoryModel>> received = new AtomicReference<>();
        // The arguments are the collection, a page size of 2, the sort field and the direction.
        // received::set fills the reference from the callback.
        viewModel.fetchTrendingStoriesFromServer("stories", 2, "updated_at", "DESC", received::set);
        StandInRule.await(received);
        // blockingGet waits for the stored rows and runs only after the callback has fired.
        List<TrendingStoryModel> stored = viewModel.getAllTrendingStoriesFromDB().subscribeOn(Schedulers.io()).blockingGet();

        assertEquals(2, received.get().size());
        assertEquals(2, stored.size());
        assertEquals(List.of("b", "c"), List.of(stored.get(0).getUid(), stored.get(1).getUid()));
    }
}
