// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), which no registry serves: a plain stand-in
// whose only session is one that a test gives its sign-in (see identity.TwitterAuthClient).
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    private static volatile boolean initialized;
    static volatile Context context;

    public static void initialize(Context context) {
        if (context == null) throw new IllegalArgumentException("Context must not be null.");
        Twitter.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        initialized = true;
    }

    static void checkInitialized() {
        if (!initialized) throw new IllegalStateException("Must initialize Twitter before using getInstance()");
    }
}
