/*
 * Exercises the main screen: its six launch buttons, the three choice dialogs, the navigation
 * drawer items, back handling and the options menu. Events are read back from the log the
 * YandexMetrica stub writes, started intents from the application shadow's queue, and dialogs from
 * ShadowAlertDialog. Browser fallbacks are forced with installBrowserFor, which FormsTest also
 * uses. A flag set from each dialog's cancel listener shows that its buttons close it through
 * cancel.
 */
package hp.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ShadowApplication application;

    /**
     * A fresh activity is built before every test, so a finishing activity or an open drawer never
     * carries over.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        application = shadowOf(activity.getApplication());
    }

    /**
     * The stubbed reportEvent logs each name under this tag, so the last message is the latest
     * event; this throws if nothing was logged.
     */
    private String lastEvent() {
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("YandexMetrica");
        return events.get(events.size() - 1).msg;
    }

    /** Clicks the button, checks its event, and returns the dialog it showed with styled buttons. */
    private AlertDialog openDialog(int buttonId, String event, boolean[] cancelled) {
        activity.findViewById(buttonId).performClick();
        assertEquals(event, lastEvent());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Only the positive and negative buttons are checked here; the paid-services test checks
        // its neutral button itself.
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            assertEquals(Color.WHITE, dialog.getButton(which).getCurrentTextColor());
        }
        // The one-element array lets the lambda record the call; this replaces any cancel listener
        // the activity set, so a true flag later shows a button went through cancel.
        dialog.setOnCancelListener(d -> cancelled[0] = true);
        return dialog;
    }

    private Intent click(AlertDialog dialog, int which) {
        // Idling runs the work the click posted, such as closing the dialog, before the queue of
        // started activities is read; null means nothing started.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return application.getNextStartedActivity();
    }

    /**
     * A null browserPackage asserts the intent names no package, so any browser may take it.
     */
    private void assertBrowser(Intent intent, String url, String browserPackage) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        assertEquals(browserPackage, intent.getPackage());
    }

    /** With activities checked, Chrome is missing and only a browser without a package resolves. */
    static void installBrowserFor(String url) {
        // Robolectric then refuses intents that do not resolve, and only an ACTION_VIEW intent
        // with exactly this Uri resolves to the made-up browser, so the URL must match the
        // screen's, trailing slash included.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
            .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    @Test
    public void launchButtonsReportTheirEventAndStartTheirScreen() {
        // Each row holds the button id, its label, which is also the reported event name, and the
        // screen it must start.
        Object[][] buttons = {
            {R.id.button1, "Software Download", Soft_Down_Java.class},
            {R.id.button3, "Auto Search", AutoSearch.class},
            {R.id.button5, "Support Case Manager", SupportCaseManager.class},
            {R.id.button6, "Phone Contacts", PhoneContacts.class},
            {R.id.button7, "End of Sale", EndOfSale.class},
            {R.id.buttonjob, "Job Search", Jobs_Search.class},
        };
        for (Object[] b : buttons) {
            Button button = activity.findViewById((Integer) b[0]);
            assertEquals(b[1], button.getText().toString());
            button.performClick();
            assertEquals(b[1], lastEvent());
            Intent started = application.getNextStartedActivity();
            assertEquals(((Class<?>) b[2]).getName(), started.getComponent().getClassName());
            // Every launch carries FLAG_ACTIVITY_NO_ANIMATION.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
        }
    }

    @Test
    public void partSurferDialogOpensEachDivisionInChromeElseAnyBrowser() {
        boolean[] cancelled = {false};
        AlertDialog dialog = openDialog(R.id.button2, "Part Surfer", cancelled);
        assertEquals("Please, select HP division. HP Inc. or HP Enterprise.",
            shadowOf(dialog).getMessage().toString());
        // The positive choice opens the first division's site, with no trailing slash, targeted at
        // com.android.chrome; the cancel flag shows the dialog was cancelled rather than just
        // dismissed.
        assertBrowser(click(dialog, AlertDialog.BUTTON_POSITIVE), "https://partsurfermobile.hp.com",
            "com.android.chrome");
        assertTrue(cancelled[0]);

        // From here on the package-targeted intent fails, so the negative choice must retry as a
        // package-less intent with FLAG_ACTIVITY_NEW_TASK.
        installBrowserFor("https://partsurfermobile.ext.hpe.com/");
        dialog = openDialog(R.id.button2, "Part Surfer", cancelled);
        // Reset after openDialog, because the flag is still true from the first dialog and must
        // report only this click.
        cancelled[0] = false;
        Intent fallback = click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertBrowser(fallback, "https://partsurfermobile.ext.hpe.com/", null);
        assertTrue((fallback.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(cancelled[0]);
    }

    @Test
    public void warrantyDialogStartsWarrantyOrOpensTheSupportSite() {
        boolean[] cancelled = {false};
        AlertDialog dialog = openDialog(R.id.button4, "Warranty Check", cancelled);
        // This message has no final period, unlike the Part Surfer one, and the comparison is
        // exact.
        assertEquals("Please, select HP division. HP Inc. or HP Enterprise",
            shadowOf(dialog).getMessage().toString());
        // The positive choice opens the in-app Warranty screen, not a browser.
        Intent warranty = click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Warranty.class.getName(), warranty.getComponent().getClassName());
        assertTrue(cancelled[0]);

        installBrowserFor("https://support.hpe.com/hpsc/wc/public/home");
        dialog = openDialog(R.id.button4, "Warranty Check", cancelled);
        assertBrowser(click(dialog, AlertDialog.BUTTON_NEGATIVE),
            "https://support.hpe.com/hpsc/wc/public/home", null);
    }

    @Test
    public void paidServicesDialogOpensThePageOfEachPlan() {
        boolean[] cancelled = {false};
        AlertDialog dialog = openDialog(R.id.button8, "Networking Paid Services", cancelled);
        // A three-button dialog; openDialog checks only two buttons, so the neutral button's white
        // text is checked here.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Paid Support Services for Networking."));
        assertEquals(Color.WHITE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getCurrentTextColor());
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE};
        String[] plans = {"500", "200", "50"};
        // Each click closes the dialog, so it is opened again for each plan; e.g. the neutral
        // button reads 200 $ and opens the plan URL ending in 200usd, with no package, since
        // activity checking is off in this test.
        for (int i = 0; i < buttons.length; i++) {
            if (i > 0) {
                dialog = openDialog(R.id.button8, "Networking Paid Services", cancelled);
            }
            assertEquals(plans[i] + " $", dialog.getButton(buttons[i]).getText().toString());
            assertBrowser(click(dialog, buttons[i]), "https://www.paypal.me/SampleHelpdesk/" + plans[i] + "usd", null);
        }
    }

    private DrawerLayout openDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false skips the animation, so the drawer is open at once.
        drawer.openDrawer(Gravity.START, false);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        return drawer;
    }

    /** Runs the drawer's close animation to its end: nothing draws here, so computeScroll is called. */
    private boolean settled(DrawerLayout drawer) {
        // Five rounds of 500 ms give the close animation 2.5 s of looper time; the result is true
        // once the drawer has closed.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            drawer.computeScroll();
        }
        return !drawer.isDrawerOpen(Gravity.START);
    }

    private void select(int itemId) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // The assertion fails when the item id is not in the navigation menu.
        assertTrue(navigation.getMenu().performIdentifierAction(itemId, 0));
    }

    @Test
    public void drawerItemsShowTheirDialogOrIntentAndCloseTheDrawer() {
        DrawerLayout drawer = openDrawer();
        select(R.id.nav_home);
        assertEquals("About App", lastEvent());
        AlertDialog about = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(about).getMessage().toString().startsWith("This App will helps you"));
        boolean[] cancelled = {false};
        about.setOnCancelListener(d -> cancelled[0] = true);
        // The About dialog's button only cancels the dialog and starts nothing.
        assertNull(click(about, AlertDialog.BUTTON_POSITIVE));
        assertTrue(cancelled[0]);
        // Each drawer item also closes the drawer with an animation, so settled must report it
        // closed.
        assertTrue(settled(drawer));

        drawer = openDrawer();
        select(R.id.nav_slideshow);
        // nav_slideshow opens the store's publisher search through a market: URI.
        assertEquals("market://search?q=pub:Sample+Studio", application.getNextStartedActivity().getDataString());
        assertTrue(settled(drawer));

        drawer = openDrawer();
        select(R.id.nav_gallery);
        Intent chooser = application.getNextStartedActivity();
        // nav_gallery wraps a plain-text ACTION_SEND, with a subject and the store link, in a
        // chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("HP Networking", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=hp.networking",
            share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(settled(drawer));

        drawer = openDrawer();
        select(R.id.nav_tools);
        AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Click yes to exit Application!", shadowOf(exit).getMessage().toString());
        exit.setOnCancelListener(d -> cancelled[0] = true);
        // The same flag is reused and reset, so only the exit dialog's cancel can set it.
        cancelled[0] = false;
        assertNull(click(exit, AlertDialog.BUTTON_NEGATIVE));
        assertTrue(cancelled[0]);
        // Answering no cancels the exit dialog and keeps the activity alive.
        assertFalse(activity.isFinishing());
        assertTrue(settled(drawer));
        // A second selection opens a new exit dialog, and answering yes finishes the activity.
        select(R.id.nav_tools);
        click((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerElseLeaves() {
        DrawerLayout drawer = openDrawer();
        // The first back press only closes the open drawer, which animates, so settled must run
        // before checking that the activity still runs.
        activity.onBackPressed();
        assertTrue(settled(drawer));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsMenuInflatesMainAndConsumesSettings() {
        // Idling lets the toolbar's menu be inflated before findItem reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem settings = toolbar.getMenu().findItem(R.id.action_settings);
        assertEquals("Settings", settings.getTitle().toString());
        // Settings is consumed, so this returns true, but it starts nothing.
        assertTrue(activity.onOptionsItemSelected(settings));
        assertNull(application.getNextStartedActivity());
    }
}
