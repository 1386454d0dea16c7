// Stand-in for integrated-rating-request (net.mediavrog:integrated-rating-request), which no registry
// serves: the rule engine's app-start counter, kept in the app's shared preferences.
package net.mediavrog.irr;

import android.content.Context;
import android.content.SharedPreferences;

public class DefaultRuleEngine {
    private static final String PREFERENCES = "irr_default_rule_engine";
    private static final String KEY_APP_START_COUNT = "app_start_count";

    private static SharedPreferences preferences(Context ctx) {
        return ctx.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Counts one more start of the app. */
    public static void trackAppStart(Context ctx) {
        SharedPreferences prefs = preferences(ctx);
        prefs.edit().putInt(KEY_APP_START_COUNT, prefs.getInt(KEY_APP_START_COUNT, 0) + 1).apply();
    }

    /** Forgets everything the rule engine has tracked, as after a fresh install. */
    public static void resetAll(Context ctx) {
        preferences(ctx).edit().clear().apply();
    }
}
