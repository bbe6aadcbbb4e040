package apps.konbrand2.listnew;

import android.widget.ListAdapter;
import android.widget.TextView;

import apps.konbrand2.listnew.ListView.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host does here: Robolectric launches MainActivity on the bundled database,
 * and this prints what the screen then shows. The README's start command runs it; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Makes no assertions: it only prints, so it passes whatever the screen shows.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(activity.getTitle());
        System.out.println("Page " + ((TextView) activity.findViewById(R.id.textPageNumber)).getText());
        ListAdapter rows = activity.listArticle.getAdapter();
        // Prints the first page only, which holds at most 90 rows.
        for (int i = 0; i < rows.getCount(); i++)
            System.out.println(((DataModel) rows.getItem(i)).gettxtTitle());
    }
}
