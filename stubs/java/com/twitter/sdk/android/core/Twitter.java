// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), which no registry serves: a plain stand-in in
// which no Twitter session is ever active.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    private static volatile boolean initialized;

    public static void initialize(Context context) {
        if (context == null) throw new IllegalArgumentException("Context must not be null.");
        initialized = true;
    }

    static void checkInitialized() {
        if (!initialized) throw new IllegalStateException("Must initialize Twitter before using getInstance()");
    }
}
