// Stand-in for the Facebook SDK login, a sign-in service that is not rebuilt here: no Facebook account is
// ever signed in on this device, so there is no current token and every login fails at once.
package com.facebook.login;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        callback = null;
    }

    /**
     * Reports an error at once instead of opening Facebook's login screen; with no callback
     * registered, nothing happens.
     */
    public void logIn(Fragment fragment, Collection<String> permissions) {
        if (callback != null) {
            callback.onError(new FacebookException("Facebook sign-in is not available on this device"));
        }
    }

    public void logOut() {
    }
}
