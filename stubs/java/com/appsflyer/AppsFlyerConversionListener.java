/*
 * Stand-in for the AppsFlyer attribution SDK, an ad/analytics service that is not rebuilt here (the served
 * SDK does not load on this host: it needs vendor referrer libraries). Listener of attribution results.
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
