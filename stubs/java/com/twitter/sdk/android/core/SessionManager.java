// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), which no registry serves: a plain stand-in in
// which no Twitter session is ever active.
package com.twitter.sdk.android.core;

public class SessionManager<T> {
    private volatile T activeSession;

    /** The signed-in session, or null; the stand-in has no sign-in, so it stays null. */
    public T getActiveSession() {
        return activeSession;
    }
}
