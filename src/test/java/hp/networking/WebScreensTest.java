/*
 * Runs the same two tests on each of six web screens. Each screen must load its fixed address into
 * R.id.webView with JavaScript and zoom on, cancel every SSL error whichever dialog button is
 * pressed, and let back walk the web history before finishing. When offline it must load the
 * bundled no-connection page and toast. The static helpers and constants are shared with
 * FormsTest, whose forms use a different web view id.
 */
package hp.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class WebScreensTest {
    static final String NO_CONNECTION_PAGE = "file:///android_asset/www/NoConnection.html";
    static final String NO_CONNECTION_TOAST = "No connection have been detected. \nPlease, check your Wi-Fi or 3G !!!!";

    /**
     * Each row is a screen class and the exact URL it must load; {0} names each run after its
     * class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][] {
            {AutoSearch.class, "https://h10145.www1.hpe.com/support/SupportLookUp.aspx"},
            {EndOfSale.class, "https://techlibrary.hpe.com/us/en/networking/products/eos/index.aspx"},
            {PartSurf.class, "https://partsurfermobile.ext.hpe.com/"},
            {PhoneContacts.class, "https://h10145.www1.hpe.com/help/Help_ContactInfo.aspx"},
            {SupportCaseManager.class, "https://support.hpe.com/SCM/SCMEntry.aspx"},
            {Warranty.class, "https://support.hp.com/us-en/checkwarranty"},
        });
    }

    private final Class<? extends Activity> screen;
    private final String address;

    public WebScreensTest(Class<? extends Activity> screen, String address) {
        this.screen = screen;
        this.address = address;
    }

    static void networkOff() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info the screens treat the device as offline; Robolectric resets
        // the shadow before the next test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Records handler calls in order, e.g. "cancel " for one cancel or "proceed cancel " if both
     * ran, so one string comparison checks both what was called and how often.
     */
    private static class RecordingHandler extends SslErrorHandler {
        String calls = "";

        @Override
        public void proceed() {
            calls += "proceed ";
        }

        @Override
        public void cancel() {
            calls += "cancel ";
        }
    }

    /** Raises an SSL error in the web view, clicks the dialog's button which, and returns the handler's calls. */
    static String answerSslError(Activity activity, WebView webView, int which) {
        RecordingHandler handler = new RecordingHandler();
        // An untrusted-certificate error with a made-up certificate; the client the screen
        // installed, read from the shadow, is called directly, as WebView would call it on an SSL
        // failure.
        SslError error = new SslError(SslError.SSL_UNTRUSTED,
            new SslCertificate("site", "issuer", "", ""), "https://site/");
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, error);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog must show the app's invalid-certificate string before a button is pressed.
        assertEquals(activity.getString(R.string.notification_error_ssl_cert_invalid),
            shadowOf(dialog).getMessage().toString());
        dialog.getButton(which).performClick();
        // Idling runs the click's posted work before the recorded calls are read.
        shadowOf(Looper.getMainLooper()).idle();
        return handler.calls;
    }

    @Test
    public void loadsItsPageWithJavaScriptAndZoomRefusesOnSslErrorAndGoesBack() {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Activity activity = controller.get();
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView shadowWebView = shadowOf(webView);
        // The address must match exactly as listed in screens().
        assertEquals(address, shadowWebView.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getBuiltInZoomControls());

        // Both buttons give exactly one cancel and never proceed.
        assertEquals("cancel ", answerSslError(activity, webView, AlertDialog.BUTTON_POSITIVE));
        assertEquals("cancel ", answerSslError(activity, webView, AlertDialog.BUTTON_NEGATIVE));

        // With history available, back only goes back once and keeps the screen; without it, back
        // finishes.
        shadowWebView.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowWebView.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineLoadsTheShippedNoConnectionPageAndToasts() throws Exception {
        networkOff();
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(NO_CONNECTION_PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals(NO_CONNECTION_TOAST, ShadowToast.getTextOfLatestToast());
        // open throws if the asset is missing, which fails the test.
        activity.getAssets().open("www/NoConnection.html").close();
    }
}
