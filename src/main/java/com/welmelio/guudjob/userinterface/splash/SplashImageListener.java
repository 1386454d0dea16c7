/*
 * Saves the splash image code reported by SplashRepository through the weakly held
 * SplashPresenter; once the presenter is collected the code is dropped.
 */
package com.welmelio.guudjob.userinterface.splash;

import app.network.SplashRepository;

import java.lang.ref.WeakReference;

class SplashImageListener implements SplashRepository.SplashCallback {

    private final WeakReference<SplashPresenter> presenterRef;

    SplashImageListener(SplashPresenter presenter) {
        presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void onSuccess(int imageCode) {
        SplashPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.saveSplashImageCode(imageCode);
        }
    }

}
