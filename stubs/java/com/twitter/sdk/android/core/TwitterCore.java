// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), which no registry serves: a plain stand-in in
// which no Twitter session is ever active.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static volatile TwitterCore instance;
    /**
     * Keeps its session in memory only, where Twitter Kit's session manager persists it.
     */
    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    public static TwitterCore getInstance() {
        if (instance == null) {
            synchronized (TwitterCore.class) {
                Twitter.checkInitialized();
                if (instance == null) instance = new TwitterCore();
            }
        }
        return instance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}
