/*
 * Checks the splash screen: its first start writes first_run as false and waits before opening
 * MainActivity, and any later start hands over quickly. The start comes from a timer rather than
 * the main looper, so the shared helper polls for it; Launch reuses that helper.
 */
package hp.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class FullscreenActivityTest {

    /** Waits for the splash timer's thread to start the next activity, and returns its intent. */
    static Intent awaitStartedActivity() throws InterruptedException {
        // 100 tries 50 ms apart give the 5 s limit; each getNextStartedActivity call removes the
        // intent it returns.
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100; i++) {
            Intent next = application.getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started within 5 s");
    }

    @Test
    public void firstRunWaitsThenOpensMainLaterRunsHandOverAtOnce() throws Exception {
        long start = System.currentTimeMillis();
        Robolectric.buildActivity(FullscreenActivity.class).setup();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .getBoolean("first_run", true));
        Intent next = awaitStartedActivity();
        // The first run must hold the splash at least 2900 ms.
        assertTrue(System.currentTimeMillis() - start >= 2900);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        start = System.currentTimeMillis();
        // Preferences persist within the test, so this build sees the false flag the first one
        // wrote and must hand over in under 2000 ms.
        Robolectric.buildActivity(FullscreenActivity.class).setup();
        assertNotNull(awaitStartedActivity());
        assertTrue(System.currentTimeMillis() - start < 2000);
    }
}
