/*
 * Checks the six-item options menu on the main screen and on the article screen: share, three
 * links opened with ACTION_VIEW, search and favourites. assertMenu builds the menu into a
 * RoboMenu, triggers each item through onOptionsItemSelected and reads the intent it started. The
 * two screens differ only in that choosing favourites finishes the article screen.
 */
package apps.konbrand2.listnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static Intent select(Activity activity, Menu menu, int id) {
        // Robolectric records the started intent instead of launching anything, and
        // getNextStartedActivity removes it, so each selection is checked on its own.
        activity.onOptionsItemSelected(menu.findItem(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertView(Activity activity, Menu menu, int id, int link) {
        Intent intent = select(activity, menu, id);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The links are string resources, and the intent's data must equal the resource text
        // exactly.
        assertEquals(activity.getString(link), intent.getDataString());
    }

    /** Each of the six items of the screen's menu starts what it names. */
    private static void assertMenu(Activity activity) {
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(6, menu.size());

        Intent share = select(activity, menu, R.id.action_Share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.ShareContent), share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        assertEquals(activity.getString(R.string.app_name), share.getCharSequenceExtra(Intent.EXTRA_SUBJECT).toString());
        // Like opens the same link that the share text carries.
        assertView(activity, menu, R.id.action_Like, R.string.ShareContent);
        assertView(activity, menu, R.id.action_myWork, R.string.MyWork);
        assertView(activity, menu, R.id.action_myPrivacy, R.string.PrivacyPolicyLnk);
        assertEquals(Search.class.getName(), select(activity, menu, R.id.action_Search).getComponent().getClassName());
        // Checked before favourites is chosen, so a finish seen afterwards can only come from the
        // favourites item.
        assertFalse(activity.isFinishing());
        assertEquals(FavoriteList.class.getName(), select(activity, menu, R.id.action_fav).getComponent().getClassName());
    }

    @Test
    public void mainScreenMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertMenu(activity);
        // On the main screen no item finishes the activity, favourites included.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void articleScreenMenuAlsoClosesTheArticleForFavourites() {
        article_show activity = ArticleShowTest.open(1);
        assertMenu(activity);
        assertTrue(activity.isFinishing());
    }
}
