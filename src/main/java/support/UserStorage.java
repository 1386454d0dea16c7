/*
 * Saves the signed-in user under one fixed Paper key and removes it together with the session.
 */
package support;

import android.content.Context;

import app.session.SessionManager;

import com.welmelio.guudjob.android.models.User;

import io.paperdb.Paper;

/**
 * Keeps the signed-in user in Paper so it can be read without a request.
 */
public final class UserStorage {

    /**
     * A single key, so each save overwrites the user stored before.
     */
    private static final String KEY_USER = "current_user";

    private UserStorage() {
    }

    public static void save(User user) {
        Paper.book().write(KEY_USER, user);
    }

    /**
     * Drops the stored user together with the session, so the next start signs in again.
     */
    public static void clear(Context context) {
        Paper.book().delete(KEY_USER);
        // The user entry goes first, then the SessionManager session for this context.
        SessionManager.clear(context);
    }
}
