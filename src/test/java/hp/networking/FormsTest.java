/*
 * Drives the two form screens, Soft_Down_Java and Jobs_Search, through their buttons. Each test
 * seeds the form's stored entry in default preferences, builds the screen and checks that the
 * location field shows it. It then checks the intent or page each button produces, the toast, and
 * whether the entry is saved or cleared. The offline cases switch the network off with
 * WebScreensTest.networkOff and compare against its shared no-connection page and toast.
 */
package hp.networking;

import static hp.networking.WebScreensTest.NO_CONNECTION_PAGE;
import static hp.networking.WebScreensTest.NO_CONNECTION_TOAST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    /**
     * Robolectric gives each test a fresh application, so every test starts with an empty
     * preferences file.
     */
    private final SharedPreferences prefs =
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * The value is committed before the activity is built because setup runs onCreate, which must
     * read it; the assertion proves the field was filled from the given key, e.g. some_key holding
     * J9775A.
     */
    private Activity start(Class<? extends Activity> form, String key, String stored) {
        prefs.edit().putString(key, stored).commit();
        Activity activity = Robolectric.buildActivity(form).setup().get();
        assertEquals(stored, field(activity).getText().toString());
        return activity;
    }

    private static EditText field(Activity activity) {
        return activity.findViewById(R.id.location);
    }

    /**
     * Returns the URL last loaded into webview1, or null when nothing was loaded there.
     */
    private static String webPage(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview1)).getLastLoadedUrl();
    }

    @Test
    public void softwareDownloadOpensReleasesForTheNumberStoresItAndClears() {
        Activity activity = start(Soft_Down_Java.class, "some_key", "J9775A");
        field(activity).setText("J9999A");
        activity.findViewById(R.id.DownloadButton).performClick();
        Intent releases = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, releases.getAction());
        // J9999A fills ProductNumber, while lang, cc and prodSeriesId are sent empty.
        assertEquals("https://h10145.www1.hpe.com/downloads/SoftwareReleases.aspx?ProductNumber=J9999A&lang=&cc=&prodSeriesId=",
            releases.getDataString());
        // The clicked number replaces the seeded J9775A in preferences.
        assertEquals("J9999A", prefs.getString("some_key", null));
        assertEquals("You have enter \nP/N: J9999A", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.clear).performClick();
        assertEquals("", field(activity).getText().toString());
        // Clear writes an empty string rather than removing the key, since the null default is not
        // what comes back.
        assertEquals("", prefs.getString("some_key", null));
    }

    @Test
    public void softwareDownloadAsksForANumberAndShowsNoConnectionOffline() {
        Activity activity = start(Soft_Down_Java.class, "some_key", "");
        activity.findViewById(R.id.DownloadButton).performClick();
        // An empty field only toasts; the null check after the offline click also proves this
        // click started no activity, because getNextStartedActivity removes one intent per call.
        assertEquals("Enter Product №", ShadowToast.getTextOfLatestToast());

        WebScreensTest.networkOff();
        field(activity).setText("J9999A");
        activity.findViewById(R.id.DownloadButton).performClick();
        // Offline, the form loads the no-connection page into its own web view instead of starting
        // a browser.
        assertEquals(NO_CONNECTION_PAGE, webPage(activity));
        assertEquals(NO_CONNECTION_TOAST, ShadowToast.getTextOfLatestToast());
        assertNull(application.getNextStartedActivity());
        // The offline click does not save J9999A.
        assertEquals("", prefs.getString("some_key", null));
    }

    @Test
    public void jobSearchOpensTheEncodedSearchListsAllJobsAndClears() {
        Activity activity = start(Jobs_Search.class, "job", "engineer");
        field(activity).setText("network engineer");
        activity.findViewById(R.id.mapButton).performClick();
        Intent search = application.getNextStartedActivity();
        // The space in network engineer is sent as %20 in the path, and the intent names the
        // com.android.chrome package.
        assertEquals("https://h30631.www3.hp.com/search-jobs/network%20engineer", search.getDataString());
        assertEquals("com.android.chrome", search.getPackage());
        assertEquals("network engineer", prefs.getString("job", null));
        assertEquals("You set Job Search Parameter: network engineer", ShadowToast.getTextOfLatestToast());

        // With activity checking on, the package-targeted intent does not resolve, so this second
        // start must come from the form's fallback without a package.
        MainActivityTest.installBrowserFor("https://h30631.www3.hp.com/search-jobs/network%20engineer");
        activity.findViewById(R.id.mapButton).performClick();
        assertNull(application.getNextStartedActivity().getPackage());

        activity.findViewById(R.id.DownloadButton).performClick();
        // This button loads the all-jobs page into the form's own web view, whose client refuses
        // SSL errors whichever dialog button is pressed.
        assertEquals("https://careers.hpe.com/jobs/all", webPage(activity));
        assertEquals("cancel ", WebScreensTest.answerSslError(activity,
            activity.findViewById(R.id.webview1), AlertDialog.BUTTON_POSITIVE));

        activity.findViewById(R.id.clear).performClick();
        assertEquals("", field(activity).getText().toString());
        assertEquals("", prefs.getString("job", null));
    }

    @Test
    public void jobSearchAsksForAParameterAndShowsNoConnectionOffline() {
        Activity activity = start(Jobs_Search.class, "job", "");
        activity.findViewById(R.id.mapButton).performClick();
        assertEquals("Enter Job Search Parameter", ShadowToast.getTextOfLatestToast());

        WebScreensTest.networkOff();
        field(activity).setText("engineer");
        activity.findViewById(R.id.mapButton).performClick();
        assertEquals(NO_CONNECTION_PAGE, webPage(activity));
        assertEquals(NO_CONNECTION_TOAST, ShadowToast.getTextOfLatestToast());
        assertNull(application.getNextStartedActivity());

        ((WebView) activity.findViewById(R.id.webview1)).loadUrl("about:blank");
        // The page was reset to about:blank just before, so this passes only if the Download
        // button itself loads the no-connection page again.
        activity.findViewById(R.id.DownloadButton).performClick();
        assertEquals(NO_CONNECTION_PAGE, webPage(activity));
    }
}
