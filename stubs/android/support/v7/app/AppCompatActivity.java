/*
 * Stand-in for the support library's AppCompatActivity (android.support.v7, not served by Maven
 * Central): the framework's own Activity, with the support Toolbar set as its action bar.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
