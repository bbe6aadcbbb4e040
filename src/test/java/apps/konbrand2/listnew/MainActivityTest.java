/*
 * Grows the database to 100 articles and checks that the main screen shows them 90 to a page, with
 * Prev and Next moving between pages. It also checks that tapping a row's title or image opens
 * that article. row() reads the DataModel behind each row, whose title begins with the article's
 * number and a dash.
 */
package apps.konbrand2.listnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import apps.konbrand2.listnew.ListView.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String row(MainActivity activity, int position) {
        return ((DataModel) activity.listArticle.getAdapter().getItem(position)).gettxtTitle();
    }

    private static String pages(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.textPageNumber)).getText().toString();
    }

    @Test
    public void listsTheDatabaseNinetyToAPageAndOpensTheArticleTapped() {
        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // As in DatabaseCallsTest, this runs before getWritableDatabase. The six bundled articles
        // take ids 1 to 6, so "Article 7" to "Article 100" continue the numbering, as "90-Article
        // 90" shows.
        helper.GetArticlesByName("");
        SQLiteDatabase db = helper.getWritableDatabase();
        for (int i = 7; i <= 100; i++)
            db.execSQL("INSERT INTO Articles (title, image, content) VALUES (?, ?, ?)",
                    new Object[]{"Article " + i, "article.png", "<p>Text " + i + "</p>"});
        // The helper is closed before the activity opens the database through its own connection.
        helper.close();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListAdapter rows = activity.listArticle.getAdapter();
        assertEquals("1-Getting started", row(activity, 0));
        // 100 articles at 90 a page make 2 pages, with 90 rows on page 1 and 10 on page 2; the
        // label reads pages/current.
        assertEquals(90, rows.getCount());
        assertEquals("90-Article 90", row(activity, 89));
        assertEquals("2/1", pages(activity));

        activity.findViewById(R.id.btnPrev).performClick();
        // Prev on the first page stays on page 1.
        assertEquals("2/1", pages(activity));
        activity.findViewById(R.id.btnNext).performClick();
        // rows was read before the click yet now counts 10, so paging refills the same adapter
        // rather than replacing it.
        assertEquals(10, rows.getCount());
        assertEquals("91-Article 91", row(activity, 0));
        assertEquals("2/2", pages(activity));
        activity.findViewById(R.id.btnNext).performClick();
        // Next on the last page stays put, and row 9 is still article 100.
        assertEquals("100-Article 100", row(activity, 9));
        assertEquals("2/2", pages(activity));
        activity.findViewById(R.id.btnPrev).performClick();
        assertEquals(90, rows.getCount());
        assertEquals("1-Getting started", row(activity, 0));
        assertEquals("2/1", pages(activity));

        // getView builds a fresh row with no view to reuse; the click listeners sit on its title
        // and image, which are clicked directly.
        View second = rows.getView(1, null, activity.listArticle);
        second.findViewById(R.id.txtTitle).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(article_show.class.getName(), opened.getComponent().getClassName());
        // On page 1, row 1 opens article "2"; the id is sent as a String.
        assertEquals("2", opened.getStringExtra("NumberX"));
        rows.getView(2, null, activity.listArticle).findViewById(R.id.imageArticle).performClick();
        assertEquals("3", shadowOf(activity).getNextStartedActivity().getStringExtra("NumberX"));
    }
}
