/*
 * Checks that the video player view, given a feed item id, plays that item's video, and that its
 * mute control drops the player's volume to zero. The player appears on the PlayerView later, so
 * the test waits for it before reading the current media item.
 */
package com.vellator.dfe.pacerstoolkit.components.videoplayer.ui;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void thePlayerPlaysTheVideoOfTheFeedItemAndMutes() throws Exception {
        standIn.sampleData().start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoPlayerView video = new VideoPlayerView(activity);
        activity.setContentView(video);
        PlayerView playerView = video.findViewById(R.id.video_player);

        // Only the feed item id is given. The expected URI on localhost:8090 is the video that the
        // sample data holds for that item.
        video.initComponent("news-video-1", null, null);
        Player player = StandInRule.await(playerView::getPlayer);
        assertEquals("http://localhost:8090/media/highlights.m3u8",
                player.getCurrentMediaItem().localConfiguration.uri.toString());

        video.findViewById(R.id.tv_video_mute).performClick();
        // The volume change may land later, so wait until the player reports 0 before asserting.
        StandInRule.await(() -> player.getVolume() == 0f ? player : null);
        assertEquals(0f, player.getVolume(), 0f);
    }
}
