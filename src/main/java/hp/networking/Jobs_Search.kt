/*
 * Lets the user either open a job listing inside a full-screen WebView or search a typed term in
 * an external browser. The last term is remembered in the default SharedPreferences under "job".
 * onCreate restores the saved term into the EditText, loads a banner ad and wires three buttons.
 * One button loads the listing page in the WebView, one URL-encodes the term and fires a VIEW
 * intent, and one empties both the field and the stored value. Unlike a one-time startup check,
 * connectivity is tested on every click. SslErrorWebClient keeps WebView navigation internal and
 * routes certificate errors to a themed dialog.
 */
package hp.networking

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class Jobs_Search : Activity() {
    companion object{
        private const val noConnectionMessage = ("No connection have been detected. \nPlease, check your Wi-Fi or 3G !!!!")
    }

    /**
     * Saves whatever the field holds, empty text included, under "job"; apply() updates the
     * in-memory preferences at once and writes to disk in the background.
     */
    private fun storeJobParameter(location: EditText) {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val editor = sharedPref.edit()
        editor.putString("job", location.text.toString())
        editor.apply()
    }

    private fun showNoConnectionToast() {
        val toast = Toast.makeText(applicationContext,  noConnectionMessage, Toast.LENGTH_LONG)
        toast.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.jobs_search)
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // getString is typed as nullable, so the null check below is required even though the
        // default supplied here is an empty string.
        val searchParameterString = sharedPref.getString("job", "")
        MobileAds.initialize(this)
        val adView = findViewById<AdView>(R.id.adView)
        val adRequestBuilder = AdRequest.Builder()
        adRequestBuilder.setRequestAgent("android_studio:ad_template")
        adView.loadAd(adRequestBuilder.build())
        val mWebView = findViewById<WebView>(R.id.webview1)
        mWebView.setBackgroundColor(Color.BLACK)
        val location = findViewById<EditText>(R.id.location)
        if (searchParameterString != null) {
            location.setText(searchParameterString)
        }
        location.setTextColor(Color.parseColor("#449def"))
        val mapBt = findViewById<Button>(R.id.mapButton)
        val DownloadBt: Button = findViewById<Button>(R.id.DownloadButton)
        // Captured because inside the anonymous listeners `this` is the listener, and
        // getSystemService and startActivity need the activity.
        val activity: Activity = this
        DownloadBt.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                var path = "https://careers.hpe.com/jobs/all"
                var webView2: WebView = findViewById(R.id.webview1)
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE)
                        as ConnectivityManager
                val netInfo = cm.activeNetworkInfo
                // The client is set on each click before the load begins, so certificate errors
                // from this request reach the dialog.
                webView2.setWebViewClient(SslErrorWebClient())

                // Checked per click, so a network that appears after launch is picked up on the
                // next press.
                if (netInfo == null || !netInfo.isConnected) {
                    webView2.loadUrl("file:///android_asset/www/NoConnection.html")
                    showNoConnectionToast()
                } else {
                    webView2.settings.javaScriptEnabled = true
                    webView2.settings.builtInZoomControls = true
                    webView2.loadUrl(path)
                }
                // Cookie acceptance is a process-wide setting on the CookieManager singleton, so
                // this affects every WebView in the app.
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)

            }
        })
        DownloadBt.setTextColor(Color.WHITE)
        mapBt.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                val parameter: String = location.text.toString()
                // Matching the whole text against an empty pattern rejects only a completely empty
                // field; a field of spaces passes and gets encoded as "%20".
                if (parameter.matches("".toRegex())) {
                    Toast.makeText(applicationContext, "Enter Job Search Parameter", Toast.LENGTH_LONG).show()
                } else {
                    var webView2: WebView = findViewById(R.id.webview1)
                    val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE)
                            as ConnectivityManager
                    val netInfo = cm.activeNetworkInfo
                    webView2.setWebViewClient(SslErrorWebClient())
                    if (netInfo == null || !netInfo.isConnected) {
                        webView2.loadUrl("file:///android_asset/www/NoConnection.html")
                        showNoConnectionToast()
                    } else {
                        // Uri.encode escapes reserved characters, so a term like "a/b c" becomes
                        // "a%2Fb%20c" and stays a single path segment.
                        var path = "https://h30631.www3.hp.com/search-jobs/" + Uri.encode(parameter)
                        val webpage = Uri.parse(path)
                        val myIntent = Intent(Intent.ACTION_VIEW, webpage)
                        // NEW_TASK lets the browser open in its own task, and setPackage pins the
                        // intent to one browser package.
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        myIntent.setPackage("com.android.chrome")
                        // If that package is missing, startActivity throws
                        // ActivityNotFoundException, and the retry with the package cleared lets
                        // the system choose any app that handles VIEW.
                        try {
                            activity.startActivity(myIntent)
                        } catch (ex: ActivityNotFoundException) {
                            // Chrome browser presumably not installed so allow user to choose instead
                            myIntent.setPackage(null)
                            activity.startActivity(myIntent)
                        }
                        // The term is stored only on the online path after a launch attempt, so an
                        // offline search never overwrites the saved term.
                        storeJobParameter(location)
                        Toast.makeText(this@Jobs_Search, "You set Job Search Parameter: ${location.text}", Toast.LENGTH_LONG).show()
                    }
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.setAcceptCookie(true)
                }
            }
        })
        mapBt.setTextColor(Color.WHITE)
        val clbutton: Button = findViewById<Button>(R.id.clear)
        clbutton.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                // Clearing also saves the now-empty text, so the next onCreate restores an empty
                // field.
                location.setText("")
                storeJobParameter(location)
            }
        })
        clbutton.isEnabled = true
        clbutton.setTextColor(Color.WHITE)
    }

    inner class SslErrorWebClient : WebViewClient() {

        /**
         * Returning false keeps every navigation inside the WebView instead of dispatching it to
         * another app.
         */
        override fun shouldOverrideUrlLoading(wv: WebView, url: String): Boolean {
            return false
        }

        /**
         * The WebView calls this when a certificate check fails and holds the load until the
         * handler kept by a listener is resolved.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            val builder = AlertDialog.Builder(this@Jobs_Search, R.style.PopUpTheme)
            builder.setMessage(R.string.notification_error_ssl_cert_invalid)
            builder.setPositiveButton("continue", ContinueClickListener(handler))
            builder.setNegativeButton("cancel", CancelClickListener(handler))
            val dialog = builder.create()
            dialog.show()

            //set Button color dynamically
            val nbutton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            nbutton.background.setColorFilter(0xFF0096D6.toInt(), PorterDuff.Mode.MULTIPLY)
            nbutton.setTextColor(Color.WHITE)
            val pbutton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            pbutton.background.setColorFilter(0xFF0096D6.toInt(), PorterDuff.Mode.MULTIPLY)
            pbutton.setTextColor(Color.WHITE)
            overridePendingTransition(0, 0);
        }

        inner class ContinueClickListener(private val handler: SslErrorHandler) : DialogInterface.OnClickListener {

            override fun onClick(di: DialogInterface, i: Int) {
                handler.cancel()
            }

        }

        /**
         * Keeps the pending handler and cancels it on click, so the page with the failed
         * certificate is never displayed.
         */
        inner class CancelClickListener(private val handler: SslErrorHandler) : DialogInterface.OnClickListener {

            override fun onClick(di: DialogInterface, i: Int) {
                handler.cancel()
            }
        }

    }
}
