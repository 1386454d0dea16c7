// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), which no registry serves: a plain stand-in in
// which no Twitter session is ever active.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    /** There is no Twitter sign-in here, so every attempt fails at once. */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Twitter sign-in is not available"));
    }

    /** No sign-in screen is ever started, so there is no result to read. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
