/*
 * Shows a splash layout, then replaces itself with MainActivity after a delay. On the first
 * launch, when the "first_run" preference is absent or true, the delay is 3000 ms and the
 * preference is set to false. On later launches delayMs keeps its default of 0, so the timer task
 * runs at once. The task starts MainActivity without animation, finishes this activity and cancels
 * its own timer.
 */
package hp.networking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public final class FullscreenActivity extends Activity {
    /**
     * Stays 0 unless the first-run branch sets it, which gives a zero delay on every later launch.
     */
    private int delayMs;
    private Timer splashTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);

        PreferencesHelper preferencesHelper = PreferencesHelper.INSTANCE;
        Context context = getApplicationContext();
        // The default of true makes a missing key count as a first run; once false is written, the
        // branch is skipped on every later launch.
        if (preferencesHelper.getBoolean(context, "first_run", true)) {
            // first launch
            delayMs = 3000;

            // put boolean value to share preferences
            preferencesHelper.putBoolean(context, "first_run", false);
        }

        // set Timer
        splashTimer = new Timer();
        // Delay in milliseconds: 3000 on the first run, 0 afterwards.
        splashTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent goMainActivity = new Intent(getApplicationContext(), MainActivity.class);
                goMainActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(goMainActivity);
                // Zero for both enter and exit animations removes the transition between the two
                // screens.
                overridePendingTransition(0, 0);
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return to it.
                finish();
                // Ends the Timer's thread once this, its only task, has run.
                splashTimer.cancel();
            }
        }, delayMs);

    }
}
