/*
 * Opens a legal page in the browser and closes itself at once. It picks the privacy policy page
 * when the session reports it is required, and otherwise the terms-of-use address from resources.
 * The chosen page is opened with an ACTION_VIEW intent, and the activity finishes in the same
 * onCreate.
 */
package com.welmelio.guudjob.userinterface.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.guudjob.aconnect.R
import app.session.SessionManager

/**
 * Activity which opens the privacy or terms of use page in the browser.
 *
 */
class TermsAndConditionsRouterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uriDownload = if (SessionManager.getInstance().isPrivacyPolicyRequired(this)) {
            "https://www.reviewsapp.example/privacidad"
        } else {
            getString(R.string.url_terms_of_use)
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriDownload))
        startActivity(intent)
        finish()
    }
}
