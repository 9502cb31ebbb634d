/*
 * Shows a fullscreen screen with a banner ad and an embedded web page for checking warranty
 * status. onCreate loads the ad, attaches SslErrorWebViewClient to the WebView, and then picks
 * either the remote page or a bundled offline page based on the active network. The webView field
 * is set once in onCreate and shared with onBackPressed, so back presses walk the page history
 * before closing. Certificate errors reach the inner client, which asks the user through a dialog
 * whose buttons each hold the SslErrorHandler for that one error.
 */
package hp.networking

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.http.SslError
import android.os.Bundle
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class Warranty : AppCompatActivity() {
 
   
    
    /**
     * Nullable only because it is assigned in onCreate; every later use unwraps it with !!, so
     * nothing may touch it before findViewById has run.
     */
    private var webView : WebView? = null

    /**
     * Back steps through the WebView's own history first; the activity finishes only when there is
     * no earlier page.
     */
    override fun onBackPressed() {
        if (webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the status bar for this window while the screen is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.warranty)

        MobileAds.initialize(this);
        // Gets the ad view defined in the layout.
        val mAdView = findViewById<AdView>(R.id.adView)

// Create an ad request.
        val adRequest = AdRequest.Builder().setRequestAgent("android_studio:ad_template").build()

// Start loading the ad in the background.
        mAdView.loadAd(adRequest)

        webView = findViewById<WebView>(R.id.webView)
        // The client is attached before any loadUrl call, so even the first load routes SSL errors
        // and link clicks through it.
        webView!!.webViewClient = SslErrorWebViewClient()
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            // JavaScript and zoom are enabled only on the connected path; the offline page loads
            // with default settings.
            webView!!.settings.javaScriptEnabled = true
            webView!!.settings.setBuiltInZoomControls(true)
            webView!!.loadUrl("https://support.hp.com/us-en/checkwarranty")

        } else {
            // Served from the app's assets folder, so it displays without any network.
            webView!!.loadUrl("file:///android_asset/www/NoConnection.html")
            showNoConnectionToast()
        }

    }
    private fun showNoConnectionToast() {
         Toast.makeText(applicationContext, noConnectionMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * Inner so that it can use this@Warranty as the context for its dialogs.
     */
    inner class SslErrorWebViewClient : WebViewClient() {

        // Tells the user that the page with an invalid certificate is not loaded.
        override fun onReceivedSslError(webview: WebView, handler: SslErrorHandler, sslError: SslError) {
            // Each SSL error builds a new dialog, and the load stays pending until a button calls
            // a method on that error's handler.
            val builder = AlertDialog.Builder(this@Warranty, R.style.PopUpTheme)
            builder.setMessage(R.string.notification_error_ssl_cert_invalid)
            builder.setPositiveButton("continue", ContinueOnClickListener(handler))
            builder.setNegativeButton("cancel", CancelOnClickListener(handler))
            val dialog = builder.create()
          dialog.show()

            // getButton returns the buttons only after show() has created the dialog's views, so
            // the tint must come after show().
            val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.background.setColorFilter(0xFF0096D6.toInt(), PorterDuff.Mode.MULTIPLY)
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.background.setColorFilter(0xFF0096D6.toInt(), PorterDuff.Mode.MULTIPLY)

            this@Warranty.overridePendingTransition(0, 0)


        }

        /**
         * Returning false keeps every link inside this WebView instead of handing it to another
         * app.
         */
        override fun shouldOverrideUrlLoading(webview: WebView, url: String): Boolean {
            return false
        }

        /**
         * Keeps the handler of the error that opened its dialog, so each dialog answers only its
         * own error.
         */
        internal inner class CancelOnClickListener(private val handler: SslErrorHandler) : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                handler.cancel()
            }
        }

        internal inner class ContinueOnClickListener(private val handler: SslErrorHandler) : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                handler.cancel()
            }
        }
    }

    companion object {
        /**
         * Shown as a long toast when no connected network is found at startup.
         */
        private val noConnectionMessage = "No connection have been detected. \nPlease, check your Wi-Fi or 3G !!!!"
    }
}
