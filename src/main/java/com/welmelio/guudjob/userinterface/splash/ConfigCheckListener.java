/*
 * Routes the outcome of the startup configuration check from RunPermissionRequests to the
 * SplashPresenter, turning each of six outcomes into one presenter call. Network and request
 * failures become error dialogs, maintenance and update outcomes open their screens, and granted
 * continues toward login. The presenter is held weakly, so a pending request does not keep it
 * reachable and a late result is dropped.
 */
package com.welmelio.guudjob.userinterface.splash;

import app.network.RunPermissionRequests;

import java.lang.ref.WeakReference;

class ConfigCheckListener implements RunPermissionRequests.RunPermissionCallback {

    private final WeakReference<SplashPresenter> presenterRef;

    ConfigCheckListener(SplashPresenter presenter) {
        presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void onNetworkError() {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.showNetworkError();
        }
    }

    @Override
    public void onRequestFailed() {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.showGenericError();
        }
    }

    @Override
    public void onPermissionGranted() {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            // Only this outcome moves on toward login; the presenter then picks trial e-mail
            // login, automatic login or the login screen.
            presenter.onPermissionGranted();
        }
    }

    @Override
    public void onUnderMaintenance() {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.onUnderMaintenance();
        }
    }

    @Override
    public void onUpdateMandatory() {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.onUpdateMandatory();
        }
    }

    @Override
    public void onUpdateSuggested() {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.showSuggestedUpdate();
        }
    }

}
