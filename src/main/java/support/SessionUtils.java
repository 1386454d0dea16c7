/*
 * Gives code that holds only a Context one call that drops the stored user and the session, by
 * delegating to UserStorage.clear.
 */
package support;

import android.content.Context;

/**
 * Session helpers for code outside the presenters, such as the network callbacks.
 */
public final class SessionUtils {

    private SessionUtils() {
    }

    public static void clearSession(Context context) {
        UserStorage.clear(context);
    }
}
