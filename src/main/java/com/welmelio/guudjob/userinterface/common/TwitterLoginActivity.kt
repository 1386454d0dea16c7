/*
 * Wraps Twitter sign-in in its own activity so a fragment can start it for a result. create
 * launches it with the fragment's request code, and onCreate starts authorization once. The
 * Twitter kit reports back through onActivityResult, and the callback then sets the result and
 * finishes.
 */
package com.welmelio.guudjob.userinterface.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient

/**
 * Signs in to Twitter; the kit keeps the session as its active one. The result is RESULT_OK on
 * success, RESULT_CANCELED when the user leaves, RESULT_FIRST_USER when the sign-in fails.
 */
class TwitterLoginActivity : AppCompatActivity() {

    companion object {
        /**
         * Started from the fragment, so the result arrives in that fragment's onActivityResult
         * under requestCode.
         */
        fun create(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), TwitterLoginActivity::class.java), requestCode)
        }
    }

    /**
     * Created on first use, in either onCreate or onActivityResult.
     */
    private val authClient by lazy { TwitterAuthClient() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_twitter_login)

        // After recreation the sign-in already started delivers its result to onActivityResult.
        if (savedInstanceState == null) {
            authClient.authorize(this, object : Callback<TwitterSession>() {
                override fun success(result: Result<TwitterSession>) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun failure(exception: TwitterException) {
                    setResult(Activity.RESULT_FIRST_USER)
                    finish()
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding the kit never learns the sign-in outcome, and neither callback
        // would run.
        authClient.onActivityResult(requestCode, resultCode, data)
    }
}
