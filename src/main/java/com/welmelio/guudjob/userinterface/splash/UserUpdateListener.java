/*
 * Receives the outcome of the user data update, the last backend step before the startup
 * permission request, and moves the SplashPresenter on to that request whatever it is. Failures
 * are logged through ErrorLogger with a message naming the cause; network failure and success are
 * not logged, and no outcome stops startup. The presenter is held weakly, so a late outcome is
 * dropped.
 */
package com.welmelio.guudjob.userinterface.splash;

import app.network.CurrentUserLoader;
import app.support.ErrorLogger;

import java.lang.ref.WeakReference;

class UserUpdateListener implements CurrentUserLoader.UpdateCallback {

    private static final String TAG = "j";
    private final WeakReference<SplashPresenter> presenterRef;

    UserUpdateListener(SplashPresenter presenter) {
        presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void onNetworkFailure() {
        onUserUpdateFinished();
    }

    @Override
    public void onFailure(Exception ex) {
        ErrorLogger.INSTANCE.logError(TAG, new Exception("unable to update user data"));
        onUserUpdateFinished();
    }

    @Override
    public void onAuthenticationFailure() {
        ErrorLogger.INSTANCE.logError(TAG, new Exception("unable to update user data: user is not logged"));
        onUserUpdateFinished();
    }

    @Override
    public void onForbiddenFailure() {
        ErrorLogger.INSTANCE.logError(TAG, new Exception("unable to update user data: user does not have permission"));
        onUserUpdateFinished();
    }

    /**
     * The mail details are ignored; unlike at login, an unconfirmed mail here does not open the
     * confirmation message.
     */
    @Override
    public void onNeedToConfirmMail(String name, String email, String info, String url) {
        ErrorLogger.INSTANCE.logError(TAG, new Exception("unable to update user data: user has not confirmed mail"));
        onUserUpdateFinished();
    }

    @Override
    public void onSuccess() {
        onUserUpdateFinished();
    }

    @Override
    public void onUserBanned() {
        ErrorLogger.INSTANCE.logError(TAG, new Exception("unable to update user data: user is banned"));
        onUserUpdateFinished();
    }

    @Override
    public void onUserBlocked() {
        ErrorLogger.INSTANCE.logError(TAG, new Exception("unable to update user data: user is blocked"));
        onUserUpdateFinished();
    }

    @Override
    public void onUserNoLongerExists() {
        ErrorLogger.INSTANCE.logError(TAG, new Exception("unable to update user data: user no longer exists"));
        onUserUpdateFinished();
    }

    /**
     * Shared end of all nine outcomes; onUserDataUpdated starts the permission request.
     */
    private void onUserUpdateFinished() {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.onUserDataUpdated();
        }
    }

}
