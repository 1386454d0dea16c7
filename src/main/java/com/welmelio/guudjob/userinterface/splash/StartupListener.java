/*
 * Reports the startup permission request result to the weakly held SplashPresenter: skipped and
 * success both count as handled and let the splash proceed, while denial clears stored user data
 * and returns to login. A result after the presenter is collected is dropped.
 */
package com.welmelio.guudjob.userinterface.splash;

import java.lang.ref.WeakReference;

import support.PermissionManager;

class StartupListener implements PermissionManager.PermissionCallback {

    private final WeakReference<SplashPresenter> presenterRef;

    StartupListener(SplashPresenter presenter) {
        presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void onSkipped() {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.onPermissionsHandled();
        }
    }

    @Override
    public void onDenied() {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.onPermissionDenied();
        }
    }

    @Override
    public void onSuccess() {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.onPermissionsHandled();
        }
    }

}
