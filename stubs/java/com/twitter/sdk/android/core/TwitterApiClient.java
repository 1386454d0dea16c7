// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), which no registry serves: a plain stand-in in
// which no Twitter session is ever active, so the API is never reached.
package com.twitter.sdk.android.core;

public class TwitterApiClient {
    public TwitterApiClient(TwitterSession session) {
        if (session == null) throw new IllegalArgumentException("session must not be null");
    }

    protected <T> T getService(Class<T> cls) {
        throw new UnsupportedOperationException("The Twitter API is not available in this build");
    }
}
