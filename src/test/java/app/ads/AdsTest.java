/*
 * Robolectric tests of the ad code. One test opens About from MainActivity and checks its native
 * ad view before and after NativeAdBinder binds a full ad. It then checks that back shows the
 * loaded interstitial and returns to Home, and that a later load leaves the fragment with no
 * interstitial. The other test runs BackgroundTask over an AdWebViewHost and checks the URL the
 * WebView loads.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.V9;
import com.google.android.gms.internal.ads.f5;
import com.google.android.gms.internal.ads.zc;
import com.teltator.bengalidictionary.MainActivity;
import com.teltator.bengalidictionary.R;
import com.teltator.bengalidictionary.ui.aboutus.AboutUsFragment;
import com.teltator.bengalidictionary.ui.home.HomeFragment;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.async.AdWebViewHost;
import app.async.BackgroundTask;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Runs everything posted to the main looper, such as fragment transactions and task results,
     * so the assertions see their effects.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsNativeAdAndKeepsLoadedInterstitial() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnAbout).performClick();
        idle();
        AboutUsFragment about = (AboutUsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);

        // The stand-in's plain ad has only a headline: the other text assets are hidden.
        ViewGroup frame = about.adFrame;
        assertEquals("Ad", text(frame.getChildAt(0), R.id.ad_headline));
        assertEquals(View.INVISIBLE, frame.getChildAt(0).findViewById(R.id.ad_body).getVisibility());
        assertEquals(View.INVISIBLE, frame.getChildAt(0).findViewById(R.id.ad_advertiser).getVisibility());
        assertNotNull(about.interstitialAd);

        new NativeAdBinder(about).onAdLoaded(new zc(new V9("Learn Bengali", "Install", "Free", "Play", "Teltator"), "Words daily", null, null, 4.5));
        // Still one child: binding replaces the earlier ad view instead of adding another beside
        // it.
        assertEquals(1, frame.getChildCount());
        View ad = frame.getChildAt(0);
        assertEquals("Learn Bengali", text(ad, R.id.ad_headline));
        assertEquals("Words daily", text(ad, R.id.ad_body));
        assertEquals("Install", text(ad, R.id.ad_call_to_action));
        assertEquals("Free", text(ad, R.id.ad_price));
        assertEquals("Play", text(ad, R.id.ad_store));
        assertEquals("Teltator", text(ad, R.id.ad_advertiser));
        // The advertiser view, hidden before, becomes visible once a value is bound to it.
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_advertiser).getVisibility());
        assertEquals(4.5f, ((RatingBar) ad.findViewById(R.id.ad_stars)).getRating(), 0f);
        assertEquals(View.GONE, ad.findViewById(R.id.ad_app_icon).getVisibility());

        // Back shows the loaded interstitial and returns to Home.
        boolean[] shown = {false};
        // The array lets the anonymous callback record the dismissal, since captured locals must
        // be effectively final.
        about.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                shown[0] = true;
            }
        });
        // Goes through BackPressCallback kind 0, which shows the ad and then re-dispatches the
        // press to pop back to Home.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(shown[0]);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host) instanceof HomeFragment);

        // Once this load ends, about.interstitialAd is null, so FragmentAdCallback kind 0 does not
        // keep the earlier ad.
        InterstitialAd.load(activity, "", new AdRequest.Builder().build(), new FragmentAdCallback(0, about));
        idle();
        assertNull(about.interstitialAd);
    }

    @Test
    public void adWebViewTaskLoadsBaseUrlWithEncodedQuery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebView webView = new WebView(app);
        AdWebViewHost host = new AdWebViewHost(app, webView, "http://localhost/ad",
                new AdWebViewHost.RequestParams("bengali words", "pub-1", "7", Collections.singletonMap("hl", "bn")),
                CompletableFuture.completedFuture(new f5()));
        BackgroundTask task = new BackgroundTask(host);
        // get blocks until the background work finishes; the idle below then lets the main thread
        // load the URL.
        task.execute();
        task.get();
        idle();
        // The parameters follow a # in a fixed order: query, pubId, mappver, each extra entry,
        // then ms with the package name. The space in the query is encoded as %20, not +.
        assertEquals("http://localhost/ad#query=bengali%20words&pubId=pub-1&mappver=7&hl=bn&ms=" + app.getPackageName(),
                shadowOf(webView).getLastLoadedUrl());
    }
}
