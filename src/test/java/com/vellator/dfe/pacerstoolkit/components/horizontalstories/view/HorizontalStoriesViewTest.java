/*
 * Checks that the stories strip shows only stories of its own category, newest first, and takes
 * its title from the menu. Story and menu records are seeded, then ApiManager.fetchTrendingStories
 * is awaited so the stories are stored before any view exists. A fragment hosting
 * HorizontalStoriesView is added to a Robolectric activity. The test waits for both the list
 * adapter and the title label, lays the list out, and reads the first card.
 */
package com.vellator.dfe.pacerstoolkit.components.horizontalstories.view;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.horizontalstories.StoriesType.StoriesType;
import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HorizontalStoriesViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /** The team screen's stories strip, set up as the screen does it. */
    public static class TeamFragment extends Fragment {
        /**
         * Assigned in onCreateView and read by the test once commitNow has returned.
         */
        HorizontalStoriesView stories;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The strip itself is the fragment's whole view.
            stories = new HorizontalStoriesView(requireContext());
            return stories;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // Set up in onViewCreated, because the view lifecycle owner passed here only exists
            // once the view has been created.
            stories.initHorizontalStoriesComponent(this, StoriesType.HOME, getViewLifecycleOwner());
            // The key passed here matches the menu item key seeded by the test, and that item's
            // name becomes the title.
            stories.enableTitle("trending_stories");
        }
    }

    @Test
    public void theStripShowsTheStoredStoriesOfItsCategoryNewestFirst() throws Exception {
        // Three stories: "home" at 1000, "game" at 3000 and "Home" at 2000. The expected two items
        // with "Newer" first mean that the game story is left out even though it is newest, and
        // that "Home" counts as HOME category.
        standIn.records("stories", "[{\"uid\":\"a\",\"title\":\"Older\",\"category\":\"home\",\"updated_at\":1000},"
                        + "{\"uid\":\"b\",\"title\":\"Game only\",\"category\":\"game\",\"updated_at\":3000},"
                        + "{\"uid\":\"c\",\"title\":\"Newer\",\"category\":\"Home\",\"updated_at\":2000}]")
                .records("menu", "[{\"uid\":\"menu\",\"menus\":[{\"name\":\"Stories\",\"key\":\"stories\",\"items\":["
                        + "{\"name\":\"Hot right now\",\"key\":\"trending_stories\",\"display\":\"show\",\"position\":1}]}]}]").start();
        AtomicReference<List<TrendingStoryModel>> stored = new AtomicReference<>();
        // The fetch callback fills stored, and awaiting it ensures the stories are saved before
        // the strip loads them.
        ApiManager.getInstance(RuntimeEnvironment.getApplication()).fetchTrendingStories(stored::set);
        StandInRule.await(stored);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TeamFragment team = new TeamFragment();
        // commitNow runs the transaction at once, so team.stories is already set on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, team).commitNow();
        RecyclerView list = team.stories.findViewById(R.id.recycler_view);
        TextView label = team.stories.findViewById(R.id.temp_tab);
        // The adapter and the label text are filled separately, so the wait requires both.
        StandInRule.await(() -> list.getAdapter() != null && label.getText().length() > 0 ? list : null);
        // Without a measure and layout pass the list binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Newer", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.card_story_title)).getText().toString());
        // The label shows the menu item's name, not its key.
        assertEquals("Hot right now", label.getText().toString());
    }
}
