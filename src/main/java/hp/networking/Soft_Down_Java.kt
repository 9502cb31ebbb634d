/*
 * Lets the user type a product number and opens the matching download page in an external browser
 * through an ACTION_VIEW intent. The typed text is kept in default shared preferences under one
 * key: onCreate reads it to prefill the field, and storeAddress writes it after a successful
 * launch or after the clear button empties the field. The WebView here only ever shows the bundled
 * offline page when the download button is pressed without a network.
 */
package hp.networking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class Soft_Down_Java : Activity() {

    /**
     * Method lanch on acess on the activity
     * @param savedInstanceState the outState of the app (with activity and variable)
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        this.getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.software_down_java)

        val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Same key that storeAddress writes, so the field reopens with the last stored text.
        val lastValue = prefs.getString("some_key", "")

        val adView = this.findViewById<AdView>(R.id.adView)

        MobileAds.initialize(this)

        val adRequest = AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build()
        adView.loadAd(adRequest)


        val myBrowser = findViewById(R.id.webview1) as WebView
        myBrowser.setBackgroundColor(Color.BLACK)

        val textAddress : EditText = findViewById(R.id.location) as EditText
        if (lastValue != null) textAddress.setText(lastValue)
        textAddress.setTextColor(Color.parseColor("#449def"))
        val button = findViewById<Button>(R.id.DownloadButton)
        button.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v : View?) {
                // The raw text is compared, so a field holding only spaces passes this check and
                // is sent.
                if ("" == textAddress.text.toString()) {
                    Toast.makeText(applicationContext, "Enter Product №", Toast.LENGTH_LONG).show()
                } else {
                    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val nwInfo = manager.activeNetworkInfo
                    // Connectivity is checked on each press, not only at creation, so a connection
                    // that comes up later is picked up on the next tap.
                    if (nwInfo == null || !nwInfo.isConnected) {
                        myBrowser.loadUrl("file:///android_asset/www/NoConnection.html")
                        notifyNoConnection()
                    } else {
                        val numProd = textAddress.text.toString()
                        // Uri.encode percent-escapes the product number so it cannot break the
                        // query string; for example "AB 12&3" becomes "AB%2012%263".
                        val siteURL = Uri.parse("https://h10145.www1.hpe.com/downloads/SoftwareReleases.aspx?ProductNumber=${Uri.encode(numProd)}&lang=&cc=&prodSeriesId=")
                        val siteIntent = Intent(Intent.ACTION_VIEW, siteURL)
                        startActivity(siteIntent)
                        // Reached only on the online path after startActivity returns, so an empty
                        // or offline attempt leaves the stored value unchanged.
                        storeAddress(textAddress)
                        val pn = "P/N: " + textAddress.text.toString()
                        Toast.makeText(this@Soft_Down_Java, "You have enter \n$pn", Toast.LENGTH_LONG).show()
                    }
                }
            }
        })

        button.setTextColor(Color.WHITE)
        val cler = findViewById(R.id.clear) as Button

        cler.setOnClickListener {
            textAddress.setText("")
            // Saving the emptied field means the next launch also starts blank.
            storeAddress(textAddress)
        }
        cler.setEnabled(true)
        cler.setTextColor(Color.WHITE)
    }

    private fun storeAddress(text: EditText) {
        val editor = PreferenceManager.getDefaultSharedPreferences(
            applicationContext).edit()
        editor.putString("some_key", text.getText().toString())
        // apply() writes in the background without blocking the click handler; a later read of the
        // same key in this process still sees the new value.
        editor.apply()
    }

    private fun notifyNoConnection() {
        Toast.makeText(applicationContext, noConnectionMessage, Toast.LENGTH_LONG).show()
    }

    companion object {
        private const val noConnectionMessage = "No connection have been detected. \nPlease, check your Wi-Fi or 3G !!!!"
    }

}
