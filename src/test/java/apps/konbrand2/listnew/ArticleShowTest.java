/*
 * Drives the article screen through its intent, its Prev and Next buttons and its favourite star,
 * using the six bundled articles. open() and page() are shared with the ad and menu tests. page()
 * reads the HTML last handed to the WebView through Robolectric's shadow, so the tests check
 * markup rather than rendering.
 */
package apps.konbrand2.listnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleShowTest {

    static article_show open(int id) {
        // The article id travels as a String extra under "NumberX", and setup() takes the activity
        // through create, start, resume and visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), article_show.class).putExtra("NumberX", "" + id);
        return Robolectric.buildActivity(article_show.class, intent).setup().get();
    }

    static String page(article_show activity) {
        return shadowOf((WebView) activity.findViewById(R.id.WebView1)).getLastLoadDataWithBaseURL().data;
    }

    private static String counter(article_show activity) {
        return ((TextView) activity.findViewById(R.id.textLessonNumber)).getText().toString();
    }

    @Test
    public void showsTheArticleStepsThroughTheListAndKeepsTheFavouriteFlag() {
        article_show activity = open(2);
        String html = page(activity);
        // The expected page has the title in a red h2, then the centred image, then the content
        // paragraph, then the closing center, body and html tags.
        assertTrue(html, html.startsWith("<html><head><meta charset='utf-8'></head><body>"
                + "<h2 style='margin:0px;color:red'>Reading offline</h2><center><img src='article.png'"));
        assertTrue(html, html.contains("</center><p>Every article is stored on the phone and needs no connection.</p><center>"));
        assertTrue(html, html.endsWith("</center></body></html>"));
        assertEquals("Reading offline", activity.getTitle());
        // The counter reads total / current: six articles, showing the second.
        assertEquals("6 / 2", counter(activity));

        activity.findViewById(R.id.btnPrev).performClick();
        // Two Prev taps starting from 2 end on 1 rather than wrapping to 6, so Prev stops at the
        // first article.
        activity.findViewById(R.id.btnPrev).performClick();
        assertEquals("6 / 1", counter(activity));
        assertEquals("Getting started", activity.getTitle());
        // Six Next taps from article 1 would reach 7, yet the counter reads 6 / 6, so Next stops
        // at the last article.
        for (int i = 0; i < 6; i++)
            activity.findViewById(R.id.btnNext).performClick();
        assertEquals("6 / 6", counter(activity));
        assertEquals("Sharing the app", activity.getTitle());
        assertTrue(page(activity).contains("Share sends a link"));

        // This second helper reads the same database that the star writes to.
        DataBaseHelper db = new DataBaseHelper(activity);
        ImageButton star = activity.findViewById(R.id.btnFav);
        // The first tap sets isFavorite to 1, swaps the icon and shows the add toast; the second
        // tap sets it back to 0.
        star.performClick();
        assertEquals(1, db.GetArticleByID(6).isFavorite);
        assertEquals(activity.getString(R.string.favoriteAdd), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite_icon, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertEquals(0, db.GetArticleByID(6).isFavorite);
        assertEquals(activity.getString(R.string.favoriteRemove), ShadowToast.getTextOfLatestToast());
    }
}
