/*
 * Runs the article screen against a local SOAP server that answers with a given settings string.
 * The tests check how the fetched settings change WebServiceCls's static fields, the HTML ad under
 * each article, the banner, and when interstitials and toasts appear. Every test first calls
 * serve(), which points the JVM's HTTP proxy at the server so that the app's request reaches it.
 * AsyncTask work waits on a paused executor until runAll(), so each test can look at the screen
 * both before and after the settings arrive. Setup resets the static fields and teardown stops the
 * server and clears the proxy.
 */
package apps.konbrand2.listnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import appservice.AppService;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {
    /**
     * Every AsyncTask queued while this executor is installed waits here until runAll(). That lets
     * a test check the screen before the settings fetch has run.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private AppService service;

    @Before
    public void startFromDefaults() {
        // These fields are static, so values fetched in one test would otherwise carry into the
        // next. anAnswerThatDoesNotParseLeavesTheDefaults relies on exactly these defaults.
        WebServiceCls.DoneService = false;
        WebServiceCls.UserActiveAllAds = true;
        WebServiceCls.UserInterstitialAds = "";
        WebServiceCls.UserHtmlAds = "";
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopService() {
        service.stop();
        // Clearing the proxy stops later tests in the same JVM from routing HTTP to a server that
        // has been stopped.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The app service answers with these settings; the JVM's proxy setting leads the app to it. */
    private void serve(String settings) throws IOException {
        service = new AppService(settings);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // AppService binds port 0, so the OS picks a free port and it has to be read back from the
        // running server; the empty-string prefix turns the int into the String that setProperty
        // needs.
        System.setProperty("http.proxyPort", "" + service.getPort());
    }

    @Test
    public void theServiceSettingsSteerTheHtmlAdAndTheBanner() throws IOException {
        serve("true;false;service-unit;<b>Service ad</b>");
        article_show activity = ArticleShowTest.open(1);
        // The banner is already loaded here, before the fetch has run; the stub AdView only gets a
        // background once loadAd is called.
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
        // Runs the queued settings fetch, which calls the server and writes the static fields.
        background.runAll();

        assertTrue(WebServiceCls.DoneService);
        assertFalse(WebServiceCls.UserActiveAllAds);
        assertEquals("service-unit", WebServiceCls.UserInterstitialAds);
        assertEquals("<b>Service ad</b>", WebServiceCls.UserHtmlAds);
        // Next moves to article 2, and its page must end with the fetched HTML ad inside a center
        // tag.
        activity.findViewById(R.id.btnNext).performClick();
        assertTrue(ArticleShowTest.page(activity).endsWith("<center><b>Service ad</b></center></body></html>"));
        // A fresh screen opened after the fetch, with UserActiveAllAds now false, loads no banner.
        assertNull(ArticleShowTest.open(1).findViewById(R.id.adView).getBackground());
    }

    @Test
    public void everyThirdAndFifthArticleShowsAnInterstitialOnceTheSettingsAreFetched() throws IOException {
        serve("true;true;service-unit;");
        // Article 3 is opened before the fetch and no toast appears, so the interstitial depends
        // on the fetched settings.
        article_show activity = ArticleShowTest.open(3);
        assertEquals(0, ShadowToast.shownToastCount());
        background.runAll();

        // Prev then Next returns to article 3, now with the settings fetched, and the ad toast
        // shows.
        activity.findViewById(R.id.btnPrev).performClick();
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(activity.getString(R.string.adsWillDisplays), ShadowToast.getTextOfLatestToast());
        InterstitialAd serviceInterstitial = activity.mInterstitialAdKonbrand;
        assertTrue(serviceInterstitial.isLoaded());
        // The 1500 ms wait lets the delayed show run; in the stub, show() unloads the ad and calls
        // onAdOpened and onAdClosed straight away.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The old object is unloaded yet the field holds a loaded ad, so the field must now point
        // to a new interstitial; one object could not pass both checks.
        assertFalse(serviceInterstitial.isLoaded());
        assertTrue(activity.mInterstitialAdKonbrand.isLoaded());

        activity.findViewById(R.id.btnNext).performClick();
        // Article 4 adds no toast, and article 5 adds the second one.
        assertEquals(1, ShadowToast.shownToastCount());
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        InterstitialAd appInterstitial = activity.mInterstitialAd;
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNotSame(appInterstitial, activity.mInterstitialAd);
    }

    @Test
    public void anAnswerThatDoesNotParseLeavesTheDefaults() throws IOException {
        // The server still answers with status 200 and this text, so the app's parsing must be
        // what rejects it.
        serve("unknown");
        ArticleShowTest.open(1);
        background.runAll();

        assertFalse(WebServiceCls.DoneService);
        assertTrue(WebServiceCls.UserActiveAllAds);
        assertEquals("", WebServiceCls.UserInterstitialAds);
    }
}
