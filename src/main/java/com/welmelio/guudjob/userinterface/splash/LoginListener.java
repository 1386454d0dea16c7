/*
 * Maps each result of loading the current user to a SplashPresenter call, so the login result
 * picks the next splash state. Success stores the session and continues, authentication and
 * forbidden failures clear stored data and return to login, and banned, blocked, vanished or
 * failed loads end in error dialogs. An unconfirmed mail opens the confirmation message. The
 * presenter is held weakly; a result arriving after it is collected is discarded.
 */
package com.welmelio.guudjob.userinterface.splash;

import app.network.CurrentUserLoader;

import com.welmelio.guudjob.android.models.User;
import com.welmelio.guudjob.android.models.UserDetailConfiguration;

import java.lang.ref.WeakReference;

class LoginListener implements CurrentUserLoader.LoginCallback {

    private final WeakReference<SplashPresenter> presenterRef;

    LoginListener(SplashPresenter presenter) {
        presenterRef = new WeakReference<>(presenter);
    }

    /**
     * Network and generic failures both end in an error dialog, differing only in the message
     * resource the presenter picks.
     */
    @Override
    public void onNetworkFailure() {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.onNetworkFailure();
        }
    }

    @Override
    public void onFailure(Exception ex) {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.onGenericFailure();
        }
    }

    /**
     * The detail configuration is not passed on; the presenter only uses the user.
     */
    @Override
    public void onUserLoaded(User user, UserDetailConfiguration userDetailConfiguration) {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.onLoginSuccess(user);
        }
    }

    @Override
    public void onAuthenticationFailure() {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.onAuthenticationFailed();
        }
    }

    @Override
    public void onForbiddenFailure() {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.onForbidden();
        }
    }

    /**
     * Only the e-mail reaches the presenter, for the confirmation message; name, info and url are
     * dropped.
     */
    @Override
    public void onNeedToConfirmMail(String name, String email, String info, String url) {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.onNeedToConfirmMail(email);
        }
    }

    @Override
    public void onUserBanned() {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.showBannedError();
        }
    }

    @Override
    public void onUserBlocked() {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.showBlockedError();
        }
    }

    @Override
    public void onUserNoLongerExists() {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.onUserNoLongerExists();
        }
    }

}
