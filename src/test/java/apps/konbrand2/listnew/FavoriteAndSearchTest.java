/*
 * Checks the favourites screen and the search screen. Both fill List1 with article titles, and a
 * tap starts an activity with the chosen article's id as the "NumberX" extra. titles() joins the
 * adapter's items with ", " and tap() clicks a row and reads the extra of the activity it started,
 * so each check is one string compare.
 */
package apps.konbrand2.listnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteAndSearchTest {

    private static String titles(Activity activity) {
        ListView list = activity.findViewById(R.id.List1);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            titles.append(i == 0 ? "" : ", ").append(list.getAdapter().getItem(i));
        return titles.toString();
    }

    private static String tap(Activity activity, int position) {
        shadowOf((ListView) activity.findViewById(R.id.List1)).performItemClick(position);
        // getNextStartedActivity removes the intent it returns, so each call sees only the latest
        // start.
        return shadowOf(activity).getNextStartedActivity().getStringExtra("NumberX");
    }

    @Test
    public void favouritesListsTheFlaggedArticlesAndOpensOne() {
        // Article 3 is flagged before the screen is built, because the list is read when the
        // screen starts.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).SetArticleFavorite(1, 3);

        FavoriteList activity = Robolectric.buildActivity(FavoriteList.class).setup().get();
        assertEquals(activity.getString(R.string.favoriteList), activity.getTitle());
        assertEquals("Keeping favourites", titles(activity));
        // Row 0 sends "3", so the extra is the article's id, not the row's position.
        assertEquals("3", tap(activity, 0));
    }

    @Test
    public void searchFiltersTheTitlesAsTypedAndOpensTheOneTapped() {
        Search activity = Robolectric.buildActivity(Search.class).setup().get();
        assertEquals(activity.getString(R.string.action_search), activity.getTitle());
        String all = "Getting started, Reading offline, Keeping favourites, Finding an article, Paging the list, Sharing the app";
        assertEquals(all, titles(activity));

        EditText field = activity.findViewById(R.id.editText);
        field.setText("the");
        // "the" matches anywhere inside a title, not only at its start, which leaves "Paging the
        // list" and "Sharing the app".
        assertEquals("Paging the list, Sharing the app", titles(activity));
        // Row 1 of the filtered list is article 6, so ids follow the filtered rows.
        assertEquals("6", tap(activity, 1));
        field.setText("");
        assertEquals(all, titles(activity));
        // With the filter cleared, all six titles return and row 1 maps back to article 2.
        assertEquals("2", tap(activity, 1));
    }
}
