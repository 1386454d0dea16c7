/* Stand-in for Twitter Kit (not served by any registry): a call's successful result. */
package com.twitter.sdk.android.core;

/**
 * Lacks the HTTP response field that Twitter Kit's Result also carries.
 */
public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
