package com.vellator.dfe.pacerstoolkit.sync.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.database.PacersToolkitDatabase;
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
public class ApiManagerTrendingStoriesTest {

    /**
     * Two records: s1 is a video with a nested video_detail, and s2 is an image with an overlay
     * and no video_detail. The assertions below read these exact values back.
     */
    private static final String STORIES = "["
            + "{\"uid\":\"s1\",\"title\":\"Tip-off\",\"category\":\"home\",\"status\":\"completed\",\"story_type\":\"Video\","
            + "\"image\":\"http://localhost/s1.png\",\"video_detail\":{\"hls_link\":\"http://localhost/s1.m3u8\",\"duration\":12},"
            + "\"updated_at\":1700000000000},"
            + "{\"uid\":\"s2\",\"title\":\"Warm-up\",\"category\":\"game\",\"status\":\"completed\",\"story_type\":\"Image\","
            + "\"image\":\"http://localhost/s2.png\",\"image_overlay\":\"http://localhost/s2o.png\",\"updated_at\":1700000500000}]";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void fetchedStoriesReplaceTheStoredOnesAndAreReadBack() throws Exception {
        standIn.records("stories", STORIES).start();
        Application application = RuntimeEnvironment.getApplication();
        PacersToolkitDatabase database = PacersToolkitDatabase.getInstance(application);
        TrendingStoryModel old = new TrendingStoryModel();
        old.setUid("old");
        // Stores a row with uid "old". blockingGet waits for the insert to finish, so the row
        // exists before the fetch starts.
        database.trendingStoryDao().insertAllTrendingStories(List.of(old)).subscribeOn(Schedulers.io()).blockingGet();

        AtomicReference<List<TrendingStoryModel>> received = new AtomicReference<>();
        // The callback stores its list in the reference, and await polls that reference until it
        // holds a value.
        ApiManager.getInstance(application).fetchTrendingStories(received::set);
        List<TrendingStoryModel> stories = StandInRule.await(received);

        assertEquals(2, stories.size());
        assertEquals("s1", stories.get(0).getUid());
        assertEquals("Video", stories.get(0).getStoryType());
        assertEquals("http://localhost/s1.m3u8", stories.get(0).getVideoDetail().getHlsLink());
        // updated_at comes back as a Long, so it is compared with a boxed Long and not an int
        // literal.
        assertEquals(Long.valueOf(1700000000000L), stories.get(0).getUpdatedAt());
        assertEquals("http://localhost/s2o.png", stories.get(1).getImageOverlay());
        // s2 has no video_detail key, so the parsed model has none.
        assertNull(stories.get(1).getVideoDetail());
        // Two rows remain, not three, so the stored "old" row was replaced by the fetch rather
        // than kept beside the new ones.
        assertEquals(2, database.trendingStoryDao().getAllTrendingStories().subscribeOn(Schedulers.io()).blockingGet().size());
    }
}
