// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), which no registry serves: a signed-in Twitter
// account and the token its API calls carry.
package com.twitter.sdk.android.core;

/**
 * Holds only a bare token string, without the secret, user id and name of Twitter Kit's session.
 */
public class TwitterSession {
    final String token;

    public TwitterSession(String token) {
        this.token = token;
    }
}
