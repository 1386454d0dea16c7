/*
 * Receives the result of sending the messaging token to the backend and, whatever it is, moves the
 * SplashPresenter on to the user data update. Failures are logged through ErrorLogger with a
 * message naming the cause, while network failure and success are not logged, and none of them
 * stops startup. The presenter is held weakly, so a result arriving after it is gone is dropped.
 */
package com.welmelio.guudjob.userinterface.splash;

import app.network.CurrentUserLoader;
import app.support.ErrorLogger;

import java.lang.ref.WeakReference;

class FirebaseTokenListener implements CurrentUserLoader.UpdateCallback {

    private static final String TAG = UserUpdateListener.class.getSimpleName();
    private final WeakReference<SplashPresenter> presenterRef;

    FirebaseTokenListener(SplashPresenter presenter) {
        presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void onNetworkFailure() {
        onTokenUpdateFinished();
    }

    @Override
    public void onFailure(Exception ex) {
        ErrorLogger.INSTANCE.logError(TAG, new Exception("unable to update firebase token"));
        onTokenUpdateFinished();
    }

    @Override
    public void onAuthenticationFailure() {
        ErrorLogger.INSTANCE.logError(TAG, new Exception("unable to update firebase token: user is not logged"));
        onTokenUpdateFinished();
    }

    @Override
    public void onForbiddenFailure() {
        ErrorLogger.INSTANCE.logError(TAG, new Exception("unable to update firebase token: user does not have permission"));
        onTokenUpdateFinished();
    }

    /**
     * Name, e-mail, info and url are not used here; only the cause is logged.
     */
    @Override
    public void onNeedToConfirmMail(String name, String email, String info, String url) {
        ErrorLogger.INSTANCE.logError(TAG, new Exception("unable to update firebase token: user has not confirmed mail"));
        onTokenUpdateFinished();
    }

    @Override
    public void onSuccess() {
        onTokenUpdateFinished();
    }

    @Override
    public void onUserBanned() {
        ErrorLogger.INSTANCE.logError(TAG, new Exception("unable to update firebase token: user is banned"));
        onTokenUpdateFinished();
    }

    @Override
    public void onUserBlocked() {
        ErrorLogger.INSTANCE.logError(TAG, new Exception("unable to update firebase token: user blocked"));
        onTokenUpdateFinished();
    }

    @Override
    public void onUserNoLongerExists() {
        ErrorLogger.INSTANCE.logError(TAG, new Exception("unable to update firebase token: user no longer exists"));
        onTokenUpdateFinished();
    }

    /**
     * Single exit for all nine outcomes, so what follows the token update only has to change here;
     * onFirebaseTokenUpdated starts the user data update.
     */
    private void onTokenUpdateFinished() {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.onFirebaseTokenUpdated();
        }
    }

}
