// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), which no registry serves: a plain stand-in in
// which no Twitter session is ever active.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
