/*
 * Commands that the SplashPresenter stores and hands to the SplashFragment: each subclass carries
 * the data it needs and its apply makes one fragment call, opening e-mail confirmation, login, an
 * error dialog, maintenance or update, proceeding, or telling the host about an error or
 * readiness. The base apply does nothing, so IdleState and LoadingState leave the screen
 * unchanged. As the presenter re-applies its current state on each attach, an apply can run more
 * than once.
 */
package com.welmelio.guudjob.userinterface.splash;

abstract class SplashState {

    void apply(SplashFragment fragment) {
    }

    static class EmailConfirmState extends SplashState {

        private final String email;

        EmailConfirmState(String email) {
            this.email = email;
        }

        @Override
        void apply(SplashFragment fragment) {
            fragment.openMailConfirmation(email);
        }

    }

    static class EmailLoginState extends SplashState {

        private final boolean startEmailLogin;

        /**
         * The flag becomes LoginActivity's startEmailLogin extra; the presenter passes true only
         * for a trial start.
         */
        EmailLoginState(boolean trialuser) {
            this.startEmailLogin = trialuser;
        }

        @Override
        protected void apply(SplashFragment fragment) {
            fragment.startLogin(startEmailLogin);
        }

    }

    static class ErrorDialogState extends SplashState {

        /**
         * A string resource id used as the dialog title.
         */
        private final int messageRes;

        ErrorDialogState(int messageRes) {
            this.messageRes = messageRes;
        }

        @Override
        void apply(SplashFragment fragment) {
            fragment.showError(messageRes);
        }

    }

    static class ErrorState extends SplashState {

        /**
         * A Play Services availability code, not a string resource.
         */
        private final int errorCode;

        ErrorState(int errorCode) {
            this.errorCode = errorCode;
        }

        @Override
        void apply(SplashFragment fragment) {
            fragment.notifyError(errorCode);
        }

    }

    static class IdleState extends SplashState {
    }

    static class LoadingState extends SplashState {
    }

    static class MaintenanceState extends SplashState {

        @Override
        void apply(SplashFragment fragment) {
            fragment.openMaintenance();
        }

    }

    static class ProceedState extends SplashState {

        @Override
        void apply(SplashFragment fragment) {
            fragment.proceed();
        }

    }

    static class ReadyState extends SplashState {

        @Override
        void apply(SplashFragment fragment) {
            fragment.notifyReady();
        }

    }

    static class UpdateState extends SplashState {

        private final boolean mandatory;

        UpdateState(boolean mandatory) {
            this.mandatory = mandatory;
        }

        @Override
        void apply(SplashFragment fragment) {
            fragment.openStoreUpdate(mandatory);
        }

    }

}
