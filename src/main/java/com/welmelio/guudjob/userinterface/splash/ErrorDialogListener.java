/*
 * Forwards the error dialog's dismissal to the weakly held SplashFragment, so a dialog outliving
 * its fragment does not keep it reachable; once the fragment is collected the dismissal is
 * ignored.
 */
package com.welmelio.guudjob.userinterface.splash;

import app.rating.HelpDialogFragment;

import java.lang.ref.WeakReference;

class ErrorDialogListener implements HelpDialogFragment.DismissListener {

    private final WeakReference<SplashFragment> fragmentRef;

    ErrorDialogListener(SplashFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onDismiss() {
        SplashFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.onErrorDialogDismissed();
        }
    }

}
