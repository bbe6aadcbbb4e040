/*
 * Main screen: lists every article from the database in pages of 90 rows, each row showing its
 * number, its title and an image from assets. onCreate records the package name, loads all
 * articles once, and fills the shared dataModels list for the range IndexFrom to IndexTo. The Next
 * and Prev buttons shift that range and call SetData again. The activity also loads a banner ad
 * and handles an options menu that shares a text, opens links from string resources, or starts the
 * Search and FavoriteList screens.
 */
package apps.konbrand2.listnew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import apps.konbrand2.listnew.Classes.Articles;
import apps.konbrand2.listnew.Classes.GeneralCls;
import apps.konbrand2.listnew.ListView.CustomAdapter;
import apps.konbrand2.listnew.ListView.DataModel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Static so that DataBaseHelper can read it; it is set in onCreate before the first helper is
     * created, because the helper's static path is built from it when that class loads.
     */
    public static String PACKAGE_NAME;
    /**
     * Backing list of the adapter; SetData clears and refills it in place so the same adapter is
     * reused.
     */
    final ArrayList<DataModel> dataModels = new ArrayList<>();
    ArrayList<Articles> ArticlesList = new ArrayList<>();
    CustomAdapter adapter;
    Button btnNext, btnPrev;
    /**
     * IndexFrom and IndexTo bound the half-open slice [IndexFrom, IndexTo) of ArticlesList shown
     * on screen; CurrentPage counts from 1 and AllPages is computed once in onCreate.
     */
    int IndexFrom = 0, IndexTo = 90, AllPages = 0, CurrentPage = 1, PageSize = 90;
    TextView txtPages;
    ListView listArticle;
    private DataBaseHelper myDbHelper;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.app_name);
        PACKAGE_NAME = getApplicationContext().getPackageName();

        myDbHelper = new DataBaseHelper(this);

        listArticle = (ListView) findViewById(R.id.listArticle);

        ArticlesList = myDbHelper.GetArticlesByName("");

        adapter = new CustomAdapter(dataModels, this);

        // The first page must not run past the end of a short list
        if (IndexTo > ArticlesList.size())
            IndexTo = ArticlesList.size();

        SetData();


        btnNext = (Button) findViewById(R.id.btnNext);
        btnPrev = (Button) findViewById(R.id.btnPrev);
        txtPages = (TextView) findViewById(R.id.textPageNumber);


        Log.d("**Titles.length", ArticlesList.size() + "");
        Log.d("**PageSize", PageSize + "");
        // The division is done on integers before the cast, so the logged value is already rounded
        // down.
        Log.d("** mode", (float) (ArticlesList.size() / PageSize) + "");


        // Ceiling division: with 200 articles, 200 % 90 = 20, so AllPages = 2 + 1 = 3; with 180 it
        // is exactly 2, and an empty list gives 0 pages.
        if ((ArticlesList.size() % PageSize) > 0)
            AllPages = ArticlesList.size() / PageSize + 1;
        else
            AllPages = ArticlesList.size() / PageSize;

        // The label puts the page count first, e.g. 3/1 on the first of three pages.
        txtPages.setText(AllPages + "/" + CurrentPage);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves only when rows remain past IndexTo: with 200 articles, the second tap goes
                // from [90,180) to [180,270), which is clamped to [180,200).
                if (IndexTo < ArticlesList.size()) {
                    IndexFrom = IndexTo;
                    IndexTo += PageSize;
                    if (IndexTo > ArticlesList.size())
                        IndexTo = ArticlesList.size();

                    SetData();

                    CurrentPage += 1;
                    txtPages.setText(AllPages + "/" + CurrentPage);
                }
            }
        });

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From [180,200) the slice becomes [90,180): IndexTo takes the old start, so pages
                // stay full-sized going back even after a short last page.
                if (IndexFrom > 0) {

                    IndexTo = IndexFrom;
                    IndexFrom -= PageSize;
                    if (IndexFrom < 0)
                        IndexFrom = 0;

                    SetData();

                    CurrentPage = CurrentPage - 1;
                    txtPages.setText(AllPages + "/" + CurrentPage);
                }
            }
        });
        // Google Mobile ADS

        adView = (AdView) findViewById(R.id.adView);
        // Default ad request for the banner declared in the layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Google Mobile ADS End

    }

    private void SetData() {
        dataModels.clear();
        // Rows are numbered by absolute position, so page two starts at 91; each row's bitmap is
        // loaded from assets again on every page change.
        for (int i = IndexFrom; i < IndexTo; ++i) {
            Bitmap bitmap = GeneralCls.getBitmapFromAssets(this, ArticlesList.get(i).articleImg);

            dataModels.add(new DataModel(ArticlesList.get(i).articleID, (i + 1) + "-" + ArticlesList.get(i).articleTitle, bitmap));

        }

        // Setting the adapter again makes the list redraw from the refilled dataModels.
        listArticle.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_inside, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.action_Share) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getText(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getText(R.string.ShareContent));
            intent.setType("text/plain");
            startActivity(intent);

        } else if (id == R.id.action_Like) {
            // Opens the ShareContent string as a URI, the same text the share action sends.
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.ShareContent)));
            startActivity(myIntent);

        } else if (id == R.id.action_myWork) {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.MyWork)));
            startActivity(myIntent);

        }else if (id == R.id.action_Search) {

            Intent myIntent = new Intent(this,  Search.class);
            startActivity(myIntent);

        }else if (id == R.id.action_myPrivacy) {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.PrivacyPolicyLnk)));
            startActivity(myIntent);

        } else if(id == R.id.action_fav){
            Intent myIntent = new Intent(this, FavoriteList.class);
            startActivity(myIntent);
        }

        // Every branch falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
