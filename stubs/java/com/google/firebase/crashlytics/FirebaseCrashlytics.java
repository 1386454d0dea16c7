/*
 * Stand-in for Firebase Crashlytics, a crash-reporting service that is not rebuilt here (the served SDK
 * would send reports to Google): what the app reports goes to the device log only.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        // Crashlytics keeps these messages for its reports rather than printing them.
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
