// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), which no registry serves: keeps the session
// that a sign-in gave (see identity.TwitterAuthClient).
package com.twitter.sdk.android.core;

/**
 * A class with one session here, where Twitter Kit's SessionManager is an interface.
 */
public class SessionManager<T> {
    private volatile T activeSession;

    /** The signed-in session, or null while nobody has signed in. */
    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        activeSession = session;
    }
}
