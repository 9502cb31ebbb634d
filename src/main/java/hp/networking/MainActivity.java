/*
 * Runs the app's main screen. onCreate sets up the toolbar, the navigation drawer and a banner ad,
 * then attaches a click listener to each of nine buttons. Each listener, and each handled drawer
 * item, first logs a named YandexMetrica event. It then starts an in-app activity, opens a dialog
 * whose buttons lead to activities or web pages, or fires a store, share or browser intent.
 * Dialogs are always shown before their buttons are fetched and tinted. Every drawer path ends by
 * closing the drawer from the start edge.
 */
package hp.networking;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.yandex.metrica.YandexMetrica;

/**
 * Main screen: drawer items are handled in onNavigationItemSelected(MenuItem), and each button logs a YandexMetrica event
 * before opening a screen, dialog or web page.
 */
public final class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Refers to the activity itself. Anonymous listeners below reach it through getContext(),
     * because inside them this names the listener, not the activity.
     */
    private final Context context = this;

    /**
     * Used by the dialog builders and browser launches inside the button listeners.
     */
    public final Context getContext() {
        return this.context;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Only the nav_home and nav_tools cases assign this, and both break to the shared tail
        // below. Every other case returns first, so Java's definite-assignment check accepts the
        // tail reading it.
        AlertDialog dialog;
        // Cases that build a dialog break to the tail, which tints the positive button. Cases that
        // fire an intent close the drawer themselves and return true at once.
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                // Each drawer case logs its event before acting, so the event is recorded even
                // when the launch that follows does not succeed.
                YandexMetrica.reportEvent("About App");
                // The positive button only cancels the dialog, through the shared
                // CancelDialogListener instance.
                dialog = new AlertDialog.Builder(context, R.style.PopUpTheme)
                    .setMessage("This App will helps you to solve the problems with your HP Networking. Click Ok to continue!")
                    .setCancelable(true)
                    .setPositiveButton("Ok", CancelDialogListener.INSTANCE)
                    .create();
                // The dialog must be showing before getButton returns its buttons, so show() has
                // to come before the tail's getButton call.
                dialog.show();
                break;

            case R.id.nav_slideshow:
                YandexMetrica.reportEvent("All Apps");
                Toast.makeText(this, "All Apps", Toast.LENGTH_SHORT).show();
                // The market scheme targets an installed store app. If no activity resolves it,
                // startActivity throws ActivityNotFoundException and the web search below is
                // started instead.
                Uri myApps = Uri.parse("market://search?q=pub:Sample+Studio");
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, myApps));
                } catch (ActivityNotFoundException activityNotFoundException) {
                    // No store app is installed, open the same search on the store's web site
                    startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/search?q=pub:Sample+Studio")));
                }
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
                // Returns here instead of breaking, since no dialog was built for the tail to
                // read.
                return true;

            case R.id.nav_gallery:
                YandexMetrica.reportEvent("Share App");
                // ACTION_SEND with type text/plain carries the subject and the store link as text
                // extras to whichever app the user picks.
                Intent intent_share = new Intent(Intent.ACTION_SEND);
                intent_share.setType("text/plain");
                intent_share.putExtra(Intent.EXTRA_SUBJECT, "HP Networking");
                intent_share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=hp.networking");
                // createChooser makes the system show its picker on every share instead of reusing
                // a remembered default app.
                startActivity(Intent.createChooser(intent_share, "Share via"));
                Toast.makeText(this, "Share via", Toast.LENGTH_SHORT).show();
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
                return true;

            case R.id.nav_tools:
                YandexMetrica.reportEvent("App Exit");
                // Cancelable is set on the builder and again on the created dialog; both cover the
                // Back key, while setCanceledOnTouchOutside adds taps outside the dialog.
                AlertDialog.Builder builder_exit = new AlertDialog.Builder(context, R.style.PopUpTheme);
                builder_exit.setCancelable(true);
                builder_exit.setMessage("Click yes to exit Application!")
                    .setCancelable(true)
                    .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                // moveTaskToBack(true) sends the whole task to the background even
                                // if this is not its root activity; finish() then removes this
                                // activity.
                                moveTaskToBack(true);
                                finish();
                            }
                        })
                    .setNegativeButton("No",
                        CancelDialogListener.INSTANCE);

                dialog = builder_exit.create();
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);

                //Button custom color
                Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                // MULTIPLY blends the colour into the button's existing background drawable, so
                // its shape stays and only its tint changes. The positive button is tinted later,
                // in the shared tail.
                nbutton.getBackground().setColorFilter(Color.parseColor("#FF0096D6"), PorterDuff.Mode.MULTIPLY);
                nbutton.setTextColor(Color.WHITE);
                break;

            // Unlisted items only close the drawer; no event is logged for them.
            default:
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
                return true;
        }
        // Reached only from nav_home and nav_tools. It tints the positive button of whichever
        // dialog was just shown, so both dialogs get the same colour there.
        Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.getBackground().setColorFilter(Color.parseColor("#FF0096D6"), PorterDuff.Mode.MULTIPLY);
        pbutton.setTextColor(Color.WHITE);
        // Zero for both animations suppresses any pending transition animation at this point.
        overridePendingTransition(0, 0);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        // Returning true marks the item as handled, so the navigation view shows it as selected.
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer_layout = findViewById(R.id.drawer_layout);
        // When isDrawerOpen is true for the Gravity.START edge, closeDrawer is called on it; otherwise the default
        // handling runs, which finishes the activity.
        if (drawer_layout.isDrawerOpen(Gravity.START)) {
            drawer_layout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The start event is logged before the layout is set, so it is sent even if the setup
        // below throws.
        YandexMetrica.reportEvent("Main Activity Started");
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar this activity's action bar, so the menu from onCreateOptionsMenu is
        // inflated into it.
        setSupportActionBar(toolbar);

        DrawerLayout drawer_layout = findViewById(R.id.drawer_layout);

        NavigationView nav_view = findViewById(R.id.nav_view);

        // The same string resource is passed as both the open and the close description, which the
        // toggle uses for accessibility announcements.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
            this,
            drawer_layout,
            toolbar,
            R.string.app_name,
            R.string.app_name);
        // As a drawer listener, the toggle keeps its icon in step while the drawer slides.
        // syncState then sets the icon to match whether the drawer is open or closed right now.
        drawer_layout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        // Drawer item clicks arrive in onNavigationItemSelected(MenuItem) of this activity.
        nav_view.setNavigationItemSelectedListener(this);

        // [START initialize_mobile_ads]
        MobileAds.initialize(this);
        // [END initialize_mobile_ads]

        // [START load_banner_ad]
        AdView adView = findViewById(R.id.adView);
        // The request agent string labels where the ad request comes from; loadAd starts fetching
        // the banner for the adView.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.setRequestAgent("android_studio:ad_template");
        AdRequest adRequest = adRequestBuilder.build();
        adView.loadAd(adRequest);
        // [END load_banner_ad]

        // Software Down
        Button button1 = (Button) findViewById(R.id.button1);
        // Each plain navigation button follows the same steps. It logs the event, starts the
        // target activity with FLAG_ACTIVITY_NO_ANIMATION, then calls overridePendingTransition(0,
        // 0) so neither screen animates.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                YandexMetrica.reportEvent("Software Download");
                // MainActivity.this is needed here, because a bare this would be the anonymous
                // listener.
                Intent softwareDownload = new Intent(MainActivity.this, Soft_Down_Java.class);
                softwareDownload.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(softwareDownload);
                overridePendingTransition(0, 0);
            }
        });

        // Part Surfer
        Button button2 = (Button) findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                YandexMetrica.reportEvent("Part Surfer");
                // getContext() supplies the activity, since this inside the listener is the
                // listener itself.
                AlertDialog.Builder builder_part = new AlertDialog.Builder(getContext(), R.style.PopUpTheme);
                builder_part.setCancelable(true);
                // The positive and negative buttons stand for the two divisions; each opens its
                // own web page in a new task.
                builder_part.setMessage("Please, select HP division. HP Inc. or HP Enterprise.")
                    .setCancelable(true)
                    .setPositiveButton("HP Inc.",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int id) {
                                Intent for_web = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://partsurfermobile.hp.com"));
                                // FLAG_ACTIVITY_NEW_TASK starts the browser in its own task, not
                                // on top of this activity's task.
                                for_web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // setPackage limits the intent to one browser package. If that
                                // package is not installed, startActivity throws
                                // ActivityNotFoundException, which the catch below handles.
                                for_web.setPackage("com.android.chrome");
                                try {
                                    getContext().startActivity(for_web);
                                } catch (ActivityNotFoundException activityNotFoundException) {
                                    // Chrome is not installed, let the system pick a browser
                                    for_web.setPackage(null);
                                    // With the package cleared, the system resolves the intent
                                    // against every installed app that can view the link.
                                    getContext().startActivity(for_web);
                                }
                                // Closes the division dialog after the page has been launched.
                                dialog.cancel();
                            }
                        })
                    .setNegativeButton("HP Enterprise",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int id) {
                                Intent for_web = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://partsurfermobile.ext.hpe.com/"));
                                for_web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Same package-first launch with a fallback to any browser as the
                                // other division button, only with a different address.
                                for_web.setPackage("com.android.chrome");
                                try {
                                    getContext().startActivity(for_web);
                                } catch (ActivityNotFoundException activityNotFoundException) {
                                    for_web.setPackage(null);
                                    getContext().startActivity(for_web);
                                }
                                dialog.cancel();
                            }
                        });

                AlertDialog alert = builder_part.create();
                // show() has to come before the getButton calls below, because they return the
                // buttons only once the dialog is showing.
                alert.show();
                // After this, both the Back key and a tap outside dismiss the dialog.
                alert.setCanceledOnTouchOutside(true);
                alert.setCancelable(true);

                //Button custom color
                Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                // The negative button gets a different tint from the positive one below, so the
                // two division choices look distinct.
                nbutton.getBackground().setColorFilter(Color.parseColor("#FF01B187"), PorterDuff.Mode.MULTIPLY);
                nbutton.setTextColor(Color.WHITE);
                Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                pbutton.getBackground().setColorFilter(Color.parseColor("#FF0096D6"), PorterDuff.Mode.MULTIPLY);
                pbutton.setTextColor(Color.WHITE);
                // Sets the enter and exit animations to none for any transition pending at this
                // moment.
                overridePendingTransition(0, 0);
            }
        });

        // Auto Search
        Button button3 = (Button) findViewById(R.id.button3);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                YandexMetrica.reportEvent("Auto Search");
                // Opens the AutoSearch screen with the same no-animation steps as the first
                // button.
                Intent  autosearch = new Intent(MainActivity.this, AutoSearch.class);
                autosearch.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(autosearch);
                overridePendingTransition(0, 0);
            }
        });

        // Warranty Check
        Button button4 = (Button) findViewById(R.id.button4);
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                YandexMetrica.reportEvent("Warranty Check");
                AlertDialog.Builder builder_warr = new AlertDialog.Builder(getContext(), R.style.PopUpTheme);
                builder_warr.setCancelable(true);
                builder_warr.setMessage("Please, select HP division. HP Inc. or HP Enterprise")
                        .setCancelable(true)
                        .setPositiveButton("HP Inc.",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int id) {
                                        // Unlike the other division choice, this opens the in-app
                                        // Warranty activity instead of a web page.
                                        Intent warranty = new Intent(MainActivity.this, Warranty.class);
                                        warranty.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(warranty);
                                        overridePendingTransition(0, 0);
                                        // Dismisses the dialog after the new screen is started, so
                                        // it is gone when the user comes back.
                                        dialog.cancel();
                                    }
                                })
                        .setNegativeButton("HP Enterprise",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int id) {
                                        Intent for_web = new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("https://support.hpe.com/hpsc/wc/public/home"));
                                        for_web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // Same package-first launch, with a fallback to any
                                        // browser, as in the parts dialog.
                                        for_web.setPackage("com.android.chrome");
                                        try {
                                            getContext().startActivity(for_web);
                                        } catch (ActivityNotFoundException activityNotFoundException) {
                                            for_web.setPackage(null);
                                            getContext().startActivity(for_web);
                                        }
                                        dialog.cancel();
                                    }
                                });

                AlertDialog alert_warr = builder_warr.create();
                alert_warr.show();
                alert_warr.setCanceledOnTouchOutside(true);
                alert_warr.setCancelable(true);

                //Button custom color
                Button nbutton = alert_warr.getButton(DialogInterface.BUTTON_NEGATIVE);
                // Tints follow the parts dialog: one colour for the negative division button and
                // another for the positive one.
                nbutton.getBackground().setColorFilter(Color.parseColor("#FF01B187"), PorterDuff.Mode.MULTIPLY);
                nbutton.setTextColor(Color.WHITE);
                Button pbutton = alert_warr.getButton(DialogInterface.BUTTON_POSITIVE);
                pbutton.getBackground().setColorFilter(Color.parseColor("#FF0096D6"), PorterDuff.Mode.MULTIPLY);
                pbutton.setTextColor(Color.WHITE);
                overridePendingTransition(0, 0);
            }
        });

        // Support Case Manager
        Button button5 = (Button) findViewById(R.id.button5);
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                YandexMetrica.reportEvent("Support Case Manager");
                // Opens the SupportCaseManager screen with the same no-animation steps as the
                // other plain buttons.
                Intent  supportCaseManager = new Intent(MainActivity.this, SupportCaseManager.class);
                supportCaseManager.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(supportCaseManager);
                overridePendingTransition(0, 0);
            }
        });

        // Phone Contacts
        Button button6 = (Button) findViewById(R.id.button6);
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                YandexMetrica.reportEvent("Phone Contacts");
                // Opens the PhoneContacts screen with the same no-animation steps.
                Intent  phoneContacts = new Intent(MainActivity.this, PhoneContacts.class);
                phoneContacts.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(phoneContacts);
                overridePendingTransition(0, 0);
            }
        });

        // End of Sale
        Button eos = (Button) findViewById(R.id.button7);
        eos.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                YandexMetrica.reportEvent("End of Sale");
                // Inside this listener, the local Intent named eos hides the outer Button of the
                // same name.
                Intent  eos = new Intent(MainActivity.this, EndOfSale.class);
                eos.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(eos);
                overridePendingTransition(0, 0);
            }
        });

        // Paid Networking Services
        Button payed_networking = (Button) findViewById(R.id.button8);
        payed_networking.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                YandexMetrica.reportEvent("Networking Paid Services");
                // The dialog message is four string literals joined with newline characters.
                final String send_email_text = "Paid Support Services for Networking. We supporting the following products: HP iMC, HP PCM, MSM Controllers & AP's, ProCurve/Aruba switches & routers, HP MSR routers, Comware 5 & 7, HP OpenView Network Node Manager, Colubris, 3COM, H3C, D-link, ZyXEL, Huawei , ASUS, MikroTik, NETGEAR, TRENDnet, Ubiquiti, Linksys, Apple,   TP-Link, CISCO switches & routers.\n" +
                        "We have Low Prices for our services: \n" +
                        "We starting from 50 $ per One Day Assistance, 200 $ per One Week Assistance, and 500 $ per One Month Assistance\n" +
                        "Just Chuse the Plan bellow and we will contact with you. We accepting PayPal for our services.";

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.PopUpTheme);
                // Three buttons map to three prices: positive to the highest, neutral to the
                // middle and negative to the lowest. Each opens the payment page for its amount
                // through ACTION_VIEW.
                builder.setMessage(send_email_text).setPositiveButton("500 $", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.me/SampleHelpdesk/500usd")));
                    }
                }).setNeutralButton("200 $", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.me/SampleHelpdesk/200usd")));
                    }
                }).setNegativeButton("50 $", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.me/SampleHelpdesk/50usd")));
                    }
                });

                AlertDialog alertDialog = builder.create();
                // Shown first, because the three getButton calls below need a showing dialog.
                alertDialog.show();

                // All three buttons get the same tint here, unlike the two division dialogs.
                Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                pbutton.getBackground().setColorFilter(Color.parseColor("#FF0096D6"), PorterDuff.Mode.MULTIPLY); //custom colour
                pbutton.setTextColor(Color.WHITE);

                Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                nbutton.getBackground().setColorFilter(Color.parseColor("#FF0096D6"), PorterDuff.Mode.MULTIPLY); //custom colour
                nbutton.setTextColor(Color.WHITE);

                Button neutralbutton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                neutralbutton.getBackground().setColorFilter(Color.parseColor("#FF0096D6"), PorterDuff.Mode.MULTIPLY); //custom colour
                neutralbutton.setTextColor(Color.WHITE);
                // Set after show(); from here on, Back and taps outside the dialog dismiss it.
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.setCancelable(true);
                overridePendingTransition(0, 0);
            }
        });

        // Job Search
        Button buttonjob = (Button) findViewById(R.id.buttonjob);
        buttonjob.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                YandexMetrica.reportEvent("Job Search");
                // Opens the Jobs_Search screen with the same no-animation steps.
                Intent  jobs = new Intent(MainActivity.this, Jobs_Search.class);
                jobs.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(jobs);
                overridePendingTransition(0, 0);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the main menu into the action bar set in onCreate; returning true makes the
        // menu visible.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The settings item is consumed with no action; every other item goes to the default
        // handling in the superclass.
        if (menuItem.getItemId() != R.id.action_settings) {
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }
}
