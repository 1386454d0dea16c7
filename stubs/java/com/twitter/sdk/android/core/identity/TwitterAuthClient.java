/*
 * Stand-in for Twitter Kit's sign-in client (not served by any registry). Twitter sign-in is a service that is
 * not rebuilt here: a sign-in fails at once unless a test's own call has granted the next one a session.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    /** The session the next sign-in gives; only a test sets it. */
    public static volatile TwitterSession grantedSession;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        TwitterSession session = grantedSession;
        grantedSession = null;
        if (session == null) {
            callback.failure(new TwitterException("Twitter sign-in is not available"));
            return;
        }
        TwitterCore.getInstance().getSessionManager().setActiveSession(session);
        callback.success(new Result<>(session));
    }

    /**
     * Does nothing here, where in Twitter Kit it hands the sign-in screen's result to the pending
     * callback; authorize here answers at once without any screen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
