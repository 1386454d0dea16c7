/*
 * Stores and reads the signed-in user's session data through one eagerly created instance. The
 * access token and user id go through AuthPreferences, the other strings and flags go into the
 * private SharedPreferences file named by PREFERENCES_NAME, and the sidebar products are written
 * to Paper storage. clear wipes all three places. Writes use apply, so a new value can be read at
 * once in this process while the disk write happens in the background.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.preferences.AuthPreferences;

import com.welmelio.guudjob.android.models.SidebarAvailableProducts;

import io.paperdb.Paper;

/**
 * The signed-in user's session. The access token and user id live in {@link AuthPreferences},
 * so the token refresh and the session read the same values; the rest is kept in its own
 * SharedPreferences file.
 */
public class SessionManager {

    private static final String PREFERENCES_NAME = "session";

    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_MAIN_COMPANY_ID = "main_company_id";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PREMIUM = "premium";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_GDPR_ACCEPTED = "gdpr_accepted";
    private static final String KEY_INTERNAL_USER = "internal_user";
    private static final String KEY_RESTRICTED_USER = "restricted_user";
    private static final String KEY_SKIP_TWITTER = "skip_twitter";
    private static final String KEY_SIDEBAR_ACCESS = "sidebar_access";
    private static final String KEY_VISIBILITY_SETTINGS = "visibility_settings";

    /**
     * Paper key of the sidebar products, which are stored as an object rather than a preference.
     */
    private static final String PAPER_SIDEBAR_AVAILABLE_PRODUCTS = "sidebar_available_products";

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    /**
     * Every instance method takes a Context on each call instead of keeping one, so the singleton
     * holds no context.
     */
    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Goes through the application context, so every caller reads and writes the same file
     * whatever context it passes.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Forgets the whole session: tokens, user id and every stored flag.
     */
    public static void clear(Context context) {
        // Empties every key of this file at once, so flags such as premium or sidebar access read
        // false afterwards.
        preferences(context).edit().clear().apply();
        AuthPreferences authPreferences = AuthPreferences.getInstance(context);
        // The token and user id live outside this file, so they are removed separately through
        // AuthPreferences.
        authPreferences.clearUserToken();
        authPreferences.setUserId(null);
        // The sidebar products are not in any preference file and need their own delete.
        Paper.book().delete(PAPER_SIDEBAR_AVAILABLE_PRODUCTS);
    }

    public String getAccessToken(Context context) {
        return AuthPreferences.getInstance(context).getSavedToken();
    }

    public void setAccessToken(Context context, String accessToken) {
        AuthPreferences.getInstance(context).setUserToken(accessToken);
    }

    public String getRefreshToken(Context context) {
        // Null when no refresh token has been stored, or after clear.
        return preferences(context).getString(KEY_REFRESH_TOKEN, null);
    }

    public void setRefreshToken(Context context, String refreshToken) {
        preferences(context).edit().putString(KEY_REFRESH_TOKEN, refreshToken).apply();
    }

    public boolean isLoggedIn(Context context) {
        // Signed in means a non-empty access token; a null token and an empty token both count as
        // signed out.
        return !TextUtils.isEmpty(getAccessToken(context));
    }

    public String getUserId(Context context) {
        return AuthPreferences.getInstance(context).getUserId();
    }

    /**
     * Like {@link #getUserId(Context)}, but an empty string when nobody is signed in.
     */
    public String getCurrentUserId(Context context) {
        String userId = getUserId(context);
        return userId == null ? "" : userId;
    }

    public void setUserId(Context context, String userId) {
        AuthPreferences.getInstance(context).setUserId(userId);
    }

    public void setMainCompanyId(Context context, String mainCompanyId) {
        preferences(context).edit().putString(KEY_MAIN_COMPANY_ID, mainCompanyId).apply();
    }

    public String getEmail(Context context) {
        return preferences(context).getString(KEY_EMAIL, null);
    }

    public void setEmail(Context context, String email) {
        preferences(context).edit().putString(KEY_EMAIL, email).apply();
    }

    public boolean isPremium(Context context) {
        // False until setPremium has stored a value.
        return preferences(context).getBoolean(KEY_PREMIUM, false);
    }

    public void setPremium(Context context, boolean premium) {
        preferences(context).edit().putBoolean(KEY_PREMIUM, premium).apply();
    }

    public void setLanguage(Context context, String language) {
        preferences(context).edit().putString(KEY_LANGUAGE, language).apply();
    }

    public String getLanguage(Context context) {
        // Null until setLanguage stores a language.
        return preferences(context).getString(KEY_LANGUAGE, null);
    }

    public void setGdprAccepted(Context context, boolean accepted) {
        preferences(context).edit().putBoolean(KEY_GDPR_ACCEPTED, accepted).apply();
    }

    /**
     * A user who signed in under the GDPR consent is shown the privacy policy.
     */
    public boolean isPrivacyPolicyRequired(Context context) {
        return preferences(context).getBoolean(KEY_GDPR_ACCEPTED, false);
    }

    public boolean isInternalUser(Context context) {
        // Like the other flags below, reads false when the key was never written.
        return preferences(context).getBoolean(KEY_INTERNAL_USER, false);
    }

    public boolean isRestrictedUser(Context context) {
        return preferences(context).getBoolean(KEY_RESTRICTED_USER, false);
    }

    public boolean shouldSkipTwitter(Context context) {
        return preferences(context).getBoolean(KEY_SKIP_TWITTER, false);
    }

    public boolean hasSidebarAccess(Context context) {
        return preferences(context).getBoolean(KEY_SIDEBAR_ACCESS, false);
    }

    public void setSidebarAccess(Context context, boolean access) {
        preferences(context).edit().putBoolean(KEY_SIDEBAR_ACCESS, access).apply();
    }

    public String getVisibilitySettings(Context context) {
        // Null when nothing was stored; the value is returned as the raw string.
        return preferences(context).getString(KEY_VISIBILITY_SETTINGS, null);
    }

    /**
     * Null until the sidebar products have been stored.
     */
    public SidebarAvailableProducts getSidebarAvailableProducts() {
        return Paper.book().read(PAPER_SIDEBAR_AVAILABLE_PRODUCTS);
    }

    public void setSidebarAvailableProducts(SidebarAvailableProducts products) {
        // Replaces any earlier products under the same Paper key; clear deletes them.
        Paper.book().write(PAPER_SIDEBAR_AVAILABLE_PRODUCTS, products);
    }
}
