/*
 * Loads an article from the sample data and then an event record into the same ArticlesComponent,
 * both from the local server. The title TextView is reused, so the test first waits for any title
 * and then for the event's name, since the event load replaces the article's text. Clicking the
 * buy-ticket button hands the shown event model to the callback given to initEventComponent.
 */
package com.vellator.dfe.pacerstoolkit.components.articel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.models.event.DFEEventModel;
import com.vellator.dfe.pacerstoolkit.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticlesComponentTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theArticleViewShowsTheFeedItemAndAnEventOffersItsTickets() throws Exception {
        // One event record is added to the sample data; its event_id matches the one asked for
        // below, and its ticket_url is what the click must hand over.
        standIn.sampleData().records("events", "[{\"uid\":\"e1\",\"event_id\":\"event-1\",\"name\":\"Concert\","
                + "\"event_date\":\"1698883200000\",\"ticket_url\":\"https://tickets.example/1\",\"content\":\"<p>Doors at 7</p>\"}]").start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArticlesComponent article = new ArticlesComponent(activity);
        activity.setContentView(article);
        TextView title = article.findViewById(R.id.tv_article_title);

        // "news-article-1" must name an article in stubs/data, whose title and body text the
        // checks below expect.
        article.initArticleComponent(activity, null, "news-article-1", () -> { });
        StandInRule.await(() -> title.getText().length() > 0 ? title : null);
        assertEquals("Season opener recap", title.getText().toString());
        WebView body = article.findViewById(R.id.webView1);
        // The article body goes into the WebView through loadDataWithBaseURL, which the shadow
        // records.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("A late run in the fourth quarter"));

        AtomicReference<DFEEventModel> bought = new AtomicReference<>();
        article.initEventComponent(activity, null, "event-1", () -> { }, bought::set);
        // Waits for "Concert" itself rather than for any text, because the title still holds the
        // article's until the event loads.
        StandInRule.await(() -> "Concert".contentEquals(title.getText()) ? title : null);
        article.findViewById(R.id.btn_buy_ticket).performClick();
        // The click sets the reference at once, so no wait is needed before reading it.
        assertEquals("https://tickets.example/1", bought.get().getTicketUrl());
    }
}
