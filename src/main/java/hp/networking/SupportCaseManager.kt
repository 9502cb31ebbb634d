/*
 * Shows a remote support-case page in a full-screen WebView under a banner ad, or a bundled
 * offline page plus a toast when no network is up at launch. onCreate sets up the screen, checks
 * connectivity once and attaches the inner client, which meets certificate errors with a dialog
 * whose two listeners each carry the pending SslErrorHandler. Pressing back moves through the
 * WebView history first and closes the activity only when nothing is left to go back to.
 */
package hp.networking

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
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

class SupportCaseManager : AppCompatActivity() {

    /**
     * Nullable since the view is looked up only after setContentView; onCreate assigns it once and
     * everything after, including onBackPressed, reads it with !!.
     */
    private var webView: WebView? = null
    /**
     * Method lanch on acess on the activity
     * @param savedInstanceState the outStatu of the app (with activity and variable)
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        this.getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        this.setContentView(R.layout.supportcasemanager)

        MobileAds.initialize(this)

        val adView = this.findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build()
        adView.loadAd(adRequest)

        this.webView = this.findViewById<WebView>(R.id.webView)
        // Attached before any page is loaded so the very first load is already handled by this
        // client.
        webView!!.webViewClient= SupportCaseManagerSslWarningClient()
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val nwInfo = manager.activeNetworkInfo
        // The network is checked only at creation; if it connects later the offline page remains
        // until the activity is recreated. JavaScript and zoom are turned on only when the remote
        // page is loaded.
        if (nwInfo != null && nwInfo.isConnected) {
            this.webView!!.settings.javaScriptEnabled = true
            this.webView!!.settings.builtInZoomControls = true
            this.webView!!.loadUrl("https://support.hpe.com/SCM/SCMEntry.aspx")
        } else {
            this.webView!!.loadUrl("file:///android_asset/www/NoConnection.html")
            showNoConnectionToast(this)
        }
    }

    /**
     * Intern class for handling of SSL certification error
     */
    inner class SupportCaseManagerSslWarningClient : WebViewClient() {
        /**
         * Returning false makes the WebView open every link itself, keeping navigation in this
         * activity and in the history onBackPressed uses.
         */
        override fun shouldOverrideUrlLoading(webview:  WebView , url:  String, ):  Boolean  {
            return false
        }

        override fun onReceivedSslError(view:  WebView , handler:  SslErrorHandler , error:  SslError , ) {
            // this@SupportCaseManager supplies the activity as Context, since plain this inside
            // the inner client is the WebViewClient.
            val alert = AlertDialog.Builder(this@SupportCaseManager,R.style.PopUpTheme)
            alert.setMessage(R.string.notification_error_ssl_cert_invalid)
            alert.setPositiveButton("continue", SupportCaseManagerContinueListener(handler))
            alert.setNegativeButton("cancel", SupportCaseManagerCancelListener(handler))
            val dialog = alert.create()
            dialog.show()
            // getButton yields the buttons only after show(), so styling must follow it. The
            // colour literal exceeds Int range, so Kotlin makes it a Long and toInt() wraps it
            // into the signed ARGB int setColorFilter needs; MULTIPLY tints the current
            // background.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).background.setColorFilter(0xFF0096D6.toInt(), PorterDuff.Mode.MULTIPLY)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).background.setColorFilter(0xFF0096D6.toInt(), PorterDuff.Mode.MULTIPLY)
            overridePendingTransition(0, 0)
        }

        inner class SupportCaseManagerContinueListener(private val handler : SslErrorHandler) : DialogInterface.OnClickListener {
            override fun onClick(di :  DialogInterface, i :  Int) {
                handler.cancel()
            }
        }
        inner class SupportCaseManagerCancelListener(private val handler : SslErrorHandler) : DialogInterface.OnClickListener {
            override fun onClick(di :  DialogInterface, i :  Int) {
                handler.cancel()
            }
        }
    }

    companion object {
        private const val noConnectionMessage = "No connection have been detected. \nPlease, check your Wi-Fi or 3G !!!!"

        /**
         * Method to show the toast to the user
         * @param supportCaseManager Current activity
         */
        private fun showNoConnectionToast(supportCaseManager: SupportCaseManager) {
            // The application context keeps the toast from holding a reference to the activity.
            Toast.makeText(supportCaseManager.applicationContext, noConnectionMessage, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Override of the system return key to return in the webview if possible
     */
    override fun onBackPressed() {
        // Moves back one WebView page while history exists; otherwise the activity finishes.
        if (webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            finish()
        }
    }


}
