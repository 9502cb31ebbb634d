/*
 * Resolves this package's launcher activity from the manifest, puts that class on a launcher
 * intent and builds FullscreenActivity with it. It then waits for the intent the splash starts,
 * builds MainActivity from that intent so it gets its extras, and has print walk the finished
 * screen's view tree, writing one line per shown view to standard output.
 */
package hp.networking;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, with Robolectric as its host: left out of the default test run and run by the
 * README's start command. It starts the launcher activity as the launcher intent does, lets its
 * timer hand over, starts the MainActivity it asked for and prints each shown view of that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(app.getPackageName());
        // If no activity in the package handled the launcher intent, info would be null and the
        // next line would throw.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name);
        System.out.println("launcher: " + info.activityInfo.name);
        Robolectric.buildActivity(FullscreenActivity.class, launcher).setup();
        Intent next = FullscreenActivityTest.awaitStartedActivity();
        System.out.println("started: " + next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        print(main.getWindow().getDecorView(), "");
    }

    /**
     * Works depth first, adding two spaces per level; a view that is not shown is skipped with its
     * whole subtree, since isShown is false when the view or any ancestor is not visible. For
     * example, the button with id button1 prints its class, the entry name button1 and then
     * "Software Download" in quotes.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        // Views without an id print an empty name, since looking up the entry name of NO_ID would
        // fail.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
