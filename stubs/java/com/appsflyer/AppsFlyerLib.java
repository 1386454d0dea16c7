/*
 * Stand-in for the AppsFlyer attribution SDK, an ad/analytics service that is not rebuilt here: it takes
 * the key and listener the app hands it and reports nothing anywhere.
 */
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    /**
     * Empty here; AppsFlyer's start begins sending launch events.
     */
    public void start(Context context) {
    }
}
