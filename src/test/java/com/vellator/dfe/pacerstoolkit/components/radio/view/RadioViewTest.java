/*
 * Checks that RadioView, set up from the sample config with StreamEnum.BOTH, shows the radio and
 * media titles and reports its events through IRadioListener. Every callback appends to one list,
 * so the final assert pins both the values and the order of the calls.
 */
package com.vellator.dfe.pacerstoolkit.components.radio.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.radio.listener.IRadioListener;
import com.vellator.dfe.pacerstoolkit.components.radio.radioenum.StreamEnum;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadioViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theRadioViewShowsTheGameMediaOfTheConfig() throws Exception {
        standIn.sampleData().start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RadioView radio = new RadioView(activity, null);
        activity.setContentView(radio);
        List<String> links = new ArrayList<>();
        // Each callback appends its value to links, in the order the calls arrive.
        radio.initComponent(activity, false, StreamEnum.BOTH, new IRadioListener() {
            @Override
            public void onRadioPlayPauseBtnClicked(String radioStreamUrl, boolean isRadioPlaying) {
                links.add(radioStreamUrl + " " + isRadioPlaying);
            }

            @Override
            public void onMediaViewClicked(String mediaUrl) {
                links.add(mediaUrl);
            }

            @Override
            public void onReceivedRadioLink(String radioUrl) {
                links.add(radioUrl);
            }
        });
        // The supplier yields the title view once findViewById finds it, and await returns that
        // view.
        TextView radioTitle = StandInRule.await(() -> (TextView) radio.findViewById(R.id.tv_radio_title));

        assertEquals("Game radio", radioTitle.getText().toString());
        assertEquals("Watch live", ((TextView) radio.findViewById(R.id.tv_media_title)).getText().toString());
        radio.findViewById(R.id.radio_container_ll).performClick();
        radio.findViewById(R.id.media_container_ll).performClick();
        // First comes the radio link, received during initComponent before any click. The radio
        // tap then reports the same link with true, and the media tap reports the media URL.
        assertEquals(List.of("http://localhost:8090/radio/game.m3u", "http://localhost:8090/radio/game.m3u true",
                "pacers://screen/video"), links);
    }
}
