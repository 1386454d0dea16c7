/*
 * Stores the session's tokens, ids and device flags as key-value pairs in one private
 * SharedPreferences file, each value behind its own getter and setter. Every instance opens the
 * same file, so a value written through one instance is read back through any other. Setters go
 * through edit() and apply(), which updates the in-memory values at once and writes the file in
 * the background, so a getter called right after a setter already sees the new value. Missing keys
 * fall back to defaults: null for strings, false for most flags, true for the root check and 0 for
 * the version code.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tokens and device flags of the signed-in session, kept in their own SharedPreferences file.
 */
public class AuthPreferences {

    /**
     * All instances share this file name; renaming it would start every user from empty values.
     */
    private static final String PREFERENCES_NAME = "auth_preferences";

    /**
     * Values are stored under these key strings, so changing one leaves the old value unread under
     * its previous key.
     */
    private static final String KEY_APP_TOKEN = "app_token";
    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_FIREBASE_TOKEN = "firebase_token";
    private static final String KEY_CHAT_TOKEN = "chat_token";
    private static final String KEY_CHAT_ID = "chat_id";
    private static final String KEY_CHAT_GET_STREAM_ENABLED = "chat_get_stream_enabled";
    private static final String KEY_ROOT_CHECK_ENABLED = "root_check_enabled";
    private static final String KEY_KEEP_SIGNED_IN = "keep_signed_in";
    private static final String KEY_LAST_VERSION_CODE = "last_version_code";
    private static final String KEY_GEOFENCE_ALARM_SCHEDULED = "geofence_alarm_scheduled";

    private final SharedPreferences preferences;

    private AuthPreferences(Context context) {
        // Only the preferences object is kept, not the passed context, so an activity handed in is
        // not held by this object.
        preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A view of the application's preferences file; the platform keeps one SharedPreferences per file,
     * so every view reads and writes the same values.
     */
    public static AuthPreferences getInstance(Context context) {
        return new AuthPreferences(context);
    }

    public String getAppToken() {
        return preferences.getString(KEY_APP_TOKEN, null);
    }

    public void setAppToken(String token) {
        preferences.edit().putString(KEY_APP_TOKEN, token).apply();
    }

    /**
     * Removing the key makes getAppToken return its null default again; clearUserToken below does
     * the same for the user token.
     */
    public void clearAppToken() {
        preferences.edit().remove(KEY_APP_TOKEN).apply();
    }

    /**
     * The user access token; null while nobody is signed in.
     */
    public String getSavedToken() {
        return preferences.getString(KEY_USER_TOKEN, null);
    }

    public void setUserToken(String token) {
        preferences.edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public void clearUserToken() {
        preferences.edit().remove(KEY_USER_TOKEN).apply();
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, null);
    }

    public void setUserId(String userId) {
        preferences.edit().putString(KEY_USER_ID, userId).apply();
    }

    public String getFirebaseToken() {
        return preferences.getString(KEY_FIREBASE_TOKEN, null);
    }

    public void setFirebaseToken(String token) {
        preferences.edit().putString(KEY_FIREBASE_TOKEN, token).apply();
    }

    public String getChatToken() {
        return preferences.getString(KEY_CHAT_TOKEN, null);
    }

    public void setChatToken(String token) {
        preferences.edit().putString(KEY_CHAT_TOKEN, token).apply();
    }

    public String getChatId() {
        return preferences.getString(KEY_CHAT_ID, null);
    }

    public void setChatId(String chatId) {
        preferences.edit().putString(KEY_CHAT_ID, chatId).apply();
    }

    public boolean isChatGetStreamEnabled() {
        return preferences.getBoolean(KEY_CHAT_GET_STREAM_ENABLED, false);
    }

    public void setChatGetStreamEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_CHAT_GET_STREAM_ENABLED, enabled).apply();
    }

    /**
     * On until the user chooses to continue on a rooted device.
     */
    public boolean isRootCheckEnabled() {
        return preferences.getBoolean(KEY_ROOT_CHECK_ENABLED, true);
    }

    public void setRootCheckEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_ROOT_CHECK_ENABLED, enabled).apply();
    }

    public void setKeepSignedIn(boolean keepSignedIn) {
        preferences.edit().putBoolean(KEY_KEEP_SIGNED_IN, keepSignedIn).apply();
    }

    /**
     * Returns 0 before any version was stored, which is below any positive version code.
     */
    public int getLastVersionCode() {
        return preferences.getInt(KEY_LAST_VERSION_CODE, 0);
    }

    public void setLastVersionCode(int versionCode) {
        preferences.edit().putInt(KEY_LAST_VERSION_CODE, versionCode).apply();
    }

    /**
     * False until it is first set, so a fresh install reads as not scheduled.
     */
    public boolean isGeofenceAlarmScheduled() {
        return preferences.getBoolean(KEY_GEOFENCE_ALARM_SCHEDULED, false);
    }

    public void setGeofenceAlarmScheduled(boolean scheduled) {
        preferences.edit().putBoolean(KEY_GEOFENCE_ALARM_SCHEDULED, scheduled).apply();
    }
}
