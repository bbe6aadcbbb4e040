/*
 * Activity that shows one article at a time in a WebView and lets the user page through all
 * articles, mark favorites and reach other screens from the menu. onCreate loads every article
 * from DataBaseHelper and turns the "NumberX" extra into a zero-based index. LoadDataTxt renders
 * the article at that index, and the next and previous buttons move the index and call LoadDataTxt
 * again. The current index lives in NumberLesson as a string and the shown article in MyArticle,
 * both shared with the click listeners. Interstitial ads are created in LoadAdsWallPaper and shown
 * by LoadDataTxt on some article numbers through PopUpWidow.
 */
package apps.konbrand2.listnew;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import apps.konbrand2.listnew.Classes.Articles;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class article_show extends AppCompatActivity  {
    private WebView wv ;
    private String contentTXT ;
    private String mimeType ;
    private String encoding ;
    private TextView tv ;
    /**
     * NumberLesson is the current index into ArticlesList, kept as a decimal string and parsed on
     * each use; TotalNumber is the list size as text.
     */
    private String NumberLesson="",TotalNumber="";
    private TextView txtLessonNumber ;
    private ImageButton imgNext,imgPrev,btnFav ;
    private Menu menu1;
    private DataBaseHelper myDbHelper;
    WebServiceCls serviceCls = new WebServiceCls() ;
    String SearchAricle = "" ;
    ArrayList<Articles> ArticlesList = new ArrayList<Articles>();
    /**
     * Article currently displayed; LoadDataTxt replaces it, and the favorite button reads and
     * updates it.
     */
    Articles MyArticle = new Articles() ;
    /**
     * Two-element array: index 0 is put before every article body and index 1 after it.
     */
    String[] HtmlHeader ;
    private AdView mAdView;

    /**
     * mInterstitialAd uses the app's own ad unit string resource, while mInterstitialAdKonbrand
     * uses the unit ID held in WebServiceCls.UserInterstitialAds.
     */
    InterstitialAd mInterstitialAd;
    InterstitialAd mInterstitialAdKonbrand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_show);

        myDbHelper = new DataBaseHelper(this);

        HtmlHeader = myDbHelper.GetHtmlBeforeAfter() ;

        // The list fetched with an empty name is the one paged through; its size bounds the index
        // and is shown as the total.
        ArticlesList = myDbHelper.GetArticlesByName("");
        Bundle extras = getIntent().getExtras();
        NumberLesson = extras.getString("NumberX");
        // The extra is read as one-based and turned into a zero-based index, so "7" becomes "6"; a
        // non-numeric value makes parseInt throw.
        NumberLesson = "" + (Integer.parseInt(NumberLesson) - 1);

        TotalNumber = "" + ArticlesList.size();

        // The static WebServiceCls fields UserActiveAllAds, UserInterstitialAds and UserHtmlAds
        // are read later by this activity for its ad decisions.
        if (isOnline() && WebServiceCls.DoneService == false)
        {
            serviceCls.StartService(MainActivity.PACKAGE_NAME);
        }

        // Must run before LoadDataTxt, which calls mInterstitialAd.isLoaded() and would hit a null
        // field otherwise.
        LoadAdsWallPaper();

        wv = (WebView) findViewById(R.id.WebView1);
        txtLessonNumber = (TextView) findViewById(R.id.textLessonNumber);
        imgNext = (ImageButton) findViewById(R.id.btnNext);
        imgPrev = (ImageButton) findViewById(R.id.btnPrev);
        btnFav = (ImageButton) findViewById(R.id.btnFav) ;

        // Runs only after the views above are found, since it writes to btnFav, txtLessonNumber
        // and the WebView.
        LoadDataTxt(NumberLesson);

        btnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any flag other than 1 counts as not favorite, so a tap sets it to 1; the
                // in-memory copy, the database row and the icon change together.
                if (MyArticle.isFavorite == 1)
                {
                    MyArticle.isFavorite = 0 ;
                    myDbHelper.SetArticleFavorite(0,MyArticle.articleID);
                    btnFav.setImageResource(R.drawable.favorite_icon_off);
                    Toast.makeText(article_show.this, getText(R.string.favoriteRemove), Toast.LENGTH_SHORT).show();
                }
                else{
                    MyArticle.isFavorite = 1 ;
                    myDbHelper.SetArticleFavorite(1,MyArticle.articleID);
                    btnFav.setImageResource(R.drawable.favorite_icon);
                    Toast.makeText(article_show.this, getText(R.string.favoriteAdd), Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Keeps the index within 0 to size minus 1; at the last article the tap does
                // nothing.
                if (Integer.parseInt(NumberLesson) < ArticlesList.size() - 1)
                {
                    NumberLesson = "" + (Integer.parseInt(NumberLesson) + 1);
                    LoadDataTxt(NumberLesson);
                }
            }
        });

        imgPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At index 0 the tap does nothing.
                if (Integer.parseInt(NumberLesson) > 0)
                {
                    NumberLesson = "" + (Integer.parseInt(NumberLesson) - 1);
                    LoadDataTxt(NumberLesson);
                }
            }
        });


        // The banner loads only when the web service settings enable ads.
        if (WebServiceCls.UserActiveAllAds) {
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    private void PopUpWidow(int NumberAds)
    {
        // The notice toast shows for ad 1 always and for ad 2 only when a custom unit ID exists,
        // which matches the checks in showInterstitial.
        if (NumberAds == 1 || (NumberAds == 2 && !WebServiceCls.UserInterstitialAds.equals("")))
        {
            Toast.makeText(this, getText(R.string.adsWillDisplays), Toast.LENGTH_LONG).show();
        }

        showInterstitial(NumberAds);
    }

    private void LoadDataTxt(String NumberLessonToloadText)
    {
        // The list entry only supplies the ID; the article is reread by ID, so the shown copy,
        // including isFavorite, comes from the database and not from the list loaded in onCreate.
        MyArticle = ArticlesList.get(Integer.parseInt(NumberLessonToloadText));
        MyArticle = myDbHelper.GetArticleByID(MyArticle.articleID);

        if (MyArticle.isFavorite == 1)
            btnFav.setImageResource(R.drawable.favorite_icon);
        else
            btnFav.setImageResource(R.drawable.favorite_icon_off);

        contentTXT = "";
        setTitle(MyArticle.articleTitle);
        // Reads the NumberLesson field, not the parameter; every caller passes that field. With 20
        // articles at index 6 this shows "20 / 7".
        txtLessonNumber.setText(TotalNumber + " / " + (Integer.parseInt(NumberLesson) + 1));

        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setAllowFileAccess(false);
        wv.setWebViewClient(new MyWebViewClient());

        mimeType = "text/html";
        encoding = "UTF-8";

        contentTXT = HtmlHeader[0] + MyArticle.articleContent + HtmlHeader[1];
        // Fills each "**img**" placeholder in the wrapped HTML with this article's image name.
        contentTXT = contentTXT.replace("**img**",MyArticle.articleImg) ;
        // The title heading goes before every "<center>" first; the ad block below brings its own
        // "<center>" and is added afterwards, so it gets no heading.
        contentTXT = contentTXT.replace("<center>","<h2 style='margin:0px;color:red'>" + MyArticle.articleTitle + "</h2><center>") ;
        contentTXT = contentTXT.replace("</body>","<center>" + WebServiceCls.UserHtmlAds + "</center></body>");
        // The asset base URL makes relative references, such as the image name, resolve against
        // the app's assets folder.
        wv.loadDataWithBaseURL("file:///android_asset/", contentTXT, mimeType, encoding, "");

        // Ads are considered only when the first interstitial is loaded, the device is online and
        // the service has enabled ads, even for ad 2. Article number 9 gives ad 2, 10 gives ad 1,
        // and 15 gives ad 2 because the multiple-of-3 test comes first.
        if(mInterstitialAd.isLoaded() && isOnline() && WebServiceCls.UserActiveAllAds && WebServiceCls.DoneService) {
            if ((Integer.parseInt(NumberLesson) + 1) % 3 == 0) {
                PopUpWidow(2);
            } else if ((Integer.parseInt(NumberLesson) + 1) % 5 == 0) {
                PopUpWidow(1);
            }
        }
    }

    /**
     * Every link the page tries to follow is handed to an external viewer; returning true stops
     * the WebView from loading it itself.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Intent openLink = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(openLink);

            return true;
        }
    }

    /**
     * True when an active network exists and is connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_inside, menu);
        this.menu1=menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Each branch starts another screen or an external view, and all of them then return the
        // superclass result.
        if (id == R.id.action_Share) {
            try {
                Intent intent=new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT,getResources().getText(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT,getResources().getText(R.string.ShareContent));
                intent.setType("text/plain");
                startActivity(intent);
            }catch (Exception e){
                Toast.makeText(article_show.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else if (id == R.id.action_Like) {
            // The ShareContent string is opened here as a URI, while the share branch sends the
            // same string as plain text.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.ShareContent)));
            startActivity(i);

        }
        else if (id == R.id.action_myWork) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.MyWork)));
            startActivity(i);

        }
        else if (id == R.id.action_Search) {
            Intent i = new Intent(article_show.this, Search.class);
            startActivity(i);

        }
        else if (id == R.id.action_myPrivacy) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.PrivacyPolicyLnk)));
            startActivity(i);
        }
        else if (id == R.id.action_fav) {
            Intent k = new Intent(article_show.this, FavoriteList.class);
            startActivity(k);
            // Only the favorites entry closes this activity after starting the next one.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates both interstitials and starts loading them. Closing either ad calls this method
     * again, which replaces both objects and their listeners, so both are reloaded after any shown
     * ad.
     */
    private void LoadAdsWallPaper()
    {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestInterstitial);

        mInterstitialAdKonbrand = new InterstitialAd(this);
        // The unit ID comes from the web service fields and may be empty; showInterstitial shows
        // this ad only when it is not.
        mInterstitialAdKonbrand.setAdUnitId(WebServiceCls.UserInterstitialAds);
        AdRequest adRequestInterstitialCustom = new AdRequest.Builder().build();
        mInterstitialAdKonbrand.loadAd(adRequestInterstitialCustom);
        mInterstitialAdKonbrand.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                LoadAdsWallPaper();
            }
        });

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                LoadAdsWallPaper();
            }
        });

    }

    /**
     * The Handler is bound to the calling thread's looper, and readiness is tested when the task
     * runs 1.5 s later, not when it is scheduled.
     */
    private void showInterstitial(final int AdsNumber) {
        // Show the chosen ad after a short delay if it's ready, otherwise log it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AdsNumber == 1)
                {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Log.d("TAG AdsInterstitial", "The interstitial wasn't loaded yet.");
                    }
                }
                else if (AdsNumber == 2 && !WebServiceCls.UserInterstitialAds.equals(""))
                {
                    if (mInterstitialAdKonbrand.isLoaded()) {
                        mInterstitialAdKonbrand.show();
                    } else {
                        Log.d("TAG AdsInterstitial", "The interstitial wasn't loaded yet.");
                    }
                }
            }
        }, 1500);
    }

}
