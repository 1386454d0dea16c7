/*
 * Each state decides how the logout fragment looks and what it reports. applyTo runs three hooks
 * in a fixed order: prepare, then setProgress, then notifyResult. Subclasses override only the
 * hooks they need. dismiss closes the flow in every state except loading.
 */
package com.welmelio.guudjob.userinterface.user.logout;

public abstract class LogoutState {
    protected void notifyResult(LogoutFragment fragment) {
    }

    void dismiss(LogoutFragment fragment) {
        fragment.notifyClose();
    }

    protected void prepare(LogoutFragment fragment) {
    }

    /**
     * Progress is hidden by default, so only LoadingState shows it.
     */
    protected void setProgress(LogoutFragment fragment) {
        fragment.setProgressVisible(false);
    }

    /**
     * The result is reported last, after the view is set up, so the callback runs with progress
     * already hidden.
     */
    void applyTo(LogoutFragment fragment) {
        prepare(fragment);
        setProgress(fragment);
        notifyResult(fragment);
    }

    static class ErrorState extends LogoutState {
        private final String message;

        @Override
        protected void notifyResult(LogoutFragment fragment) {
            fragment.notifyError(message);
        }

        /**
         * message is the text the activity shows in its toast before finishing.
         */
        ErrorState(String message) {
            this.message = message;
        }
    }

    static class SuccessState extends LogoutState {
        @Override
        protected void notifyResult(LogoutFragment fragment) {
            fragment.notifySuccess();
        }
    }

    static class LoadingState extends LogoutState {
        // Dismissing is ignored while the logout request is running
        @Override
        void dismiss(LogoutFragment fragment) {

        }

        @Override
        protected void setProgress(LogoutFragment fragment) {
            fragment.setProgressVisible(true);
        }
    }

    static class ConfirmState extends LogoutState {
        @Override
        protected void prepare(LogoutFragment fragment) {
            fragment.showConfirmationDialog();
        }
    }
}
