/*
 * Shows a full-screen web page with a banner ad, or a bundled offline page when no network is
 * active. onCreate sets up the window, the ad and the WebView, and connectivity is checked only
 * once, at creation. SslErrorWebClient is attached before any load so that certificate failures
 * reach its dialog. Back presses walk the WebView history before the activity closes.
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

class AutoSearch : AppCompatActivity() {

    /**
     * Assigned in onCreate; onBackPressed reads it, and the activity lifecycle runs onCreate
     * before any back press can arrive.
     */
    private lateinit var webView: WebView

    companion object {
        private const val noConnectionMessage = ("No connection have been detected. \nPlease, check your Wi-Fi or 3G !!!!")
    }

    private fun showNoConnectionToast() {
        val toast = Toast.makeText(applicationContext,  noConnectionMessage, Toast.LENGTH_LONG)
        toast.show()
    }

    /**
     * Back first steps through pages visited inside the WebView, and closes the activity only once
     * that history is empty.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_autosearch)
        MobileAds.initialize(this)
        val adView = findViewById<AdView>(R.id.adView)
        val adRequestBuilder = AdRequest.Builder()
        adRequestBuilder.setRequestAgent("android_studio:ad_template")
        adView.loadAd(adRequestBuilder.build())
        webView = findViewById<WebView>(R.id.webView)
        // The client is installed before either loadUrl call, so both the offline asset and the
        // remote page go through its callbacks.
        webView.setWebViewClient(SslErrorWebClient())
        val connectivityManager: ConnectivityManager = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo means there is no default network; both that case and a
        // disconnected network show the asset page and a toast, leaving JavaScript and zoom at
        // WebView defaults.
        if ((activeNetworkInfo == null) || (activeNetworkInfo.isConnected == false)) {
            webView.loadUrl("file:///android_asset/www/NoConnection.html")
            showNoConnectionToast()
        } else {
            webView.settings.javaScriptEnabled = true
            webView.settings.builtInZoomControls = true
            webView.loadUrl("https://h10145.www1.hpe.com/support/SupportLookUp.aspx")

        }
    }

    private inner class SslErrorWebClient : WebViewClient() {

        /**
         * Returning false makes the WebView load every link itself instead of handing it to
         * another app.
         */
        override fun shouldOverrideUrlLoading(webview: WebView, url: String): Boolean {
            return false
        }

        private inner class ContinueClickListener(private val handler: SslErrorHandler) : DialogInterface.OnClickListener {

            override fun onClick(di: DialogInterface, i: Int) {
                handler.cancel()
            }

        }

        /**
         * Resolves the paused load by cancelling it, so the page that raised the certificate error
         * is not shown.
         */
        private inner class CancelClickListener(private val handler: SslErrorHandler) : DialogInterface.OnClickListener {

            override fun onClick(di: DialogInterface, i: Int) {
                handler.cancel()
            }
        }

        /**
         * Called by the WebView when a certificate check fails; the load stays paused until the
         * stored handler is resolved from one of the dialog's buttons.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            val builder = AlertDialog.Builder(this@AutoSearch, R.style.PopUpTheme)
            builder.setMessage(R.string.notification_error_ssl_cert_invalid)
            builder.setPositiveButton("continue", ContinueClickListener(handler))
            builder.setNegativeButton("cancel", CancelClickListener(handler))
            val dialog = builder.create()
            dialog.show()

            //set Button color dynamically
            val nbutton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            nbutton.background.setColorFilter(0xFF0096D6.toInt(), PorterDuff.Mode.MULTIPLY)
            val pbutton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            pbutton.background.setColorFilter(0xFF0096D6.toInt(), PorterDuff.Mode.MULTIPLY)
            overridePendingTransition(0, 0);
        }
    }

}
