/*
 * Calls DataBaseHelper's query methods and GeneralCls.SetImageFromDrawable directly against the
 * bundled data, with no activity running.
 */
package apps.konbrand2.listnew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.widget.ImageView;

import apps.konbrand2.listnew.Classes.GeneralCls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseCallsTest {

    @Test
    public void callsNoScreenUsesYetWorkOnTheBundledData() {
        Context app = RuntimeEnvironment.getApplication();
        DataBaseHelper db = new DataBaseHelper(app);
        // This runs before the other calls, as it also does in MainActivityTest; its result is not
        // used.
        db.GetArticlesByName("");

        assertEquals("Paging the list", db.GetOnRecord("SELECT title FROM Articles WHERE ID = 5"));
        // For article 3, videoInfo returns two ints, {2, 1}.
        assertArrayEquals(new int[]{2, 1}, db.videoInfo(3));
        Cursor found = db.searchInLessons("second lesson");
        assertEquals(1, found.getCount());
        // getInt is read with no moveToFirst, so the cursor comes back already on its first row.
        assertEquals(2, found.getInt(found.getColumnIndex("id")));
        found.close();
        // No match gives null, not an empty cursor.
        assertNull(db.searchInLessons("no such words"));

        ImageView view = new ImageView(app);
        // The name keeps its ".png" yet still resolves to R.drawable.favorite_icon, and the view
        // is also given an animation.
        GeneralCls.SetImageFromDrawable(app, "favorite_icon.png", view);
        assertEquals(R.drawable.favorite_icon, shadowOf(view.getDrawable()).getCreatedFromResId());
        assertNotNull(view.getAnimation());
    }
}
