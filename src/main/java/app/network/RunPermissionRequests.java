/*
 * Asks the backend whether the app may run and reduces the service's outcomes to a smaller
 * callback. Authorization, maintenance, network failure, and suggested or mandatory updates each
 * map to their own callback method. Every account, authentication, email-confirmation and unknown
 * failure collapses into onRequestFailed.
 */
package app.network;

import com.welmelio.guudjob.android.restV1.RestServices;
import com.welmelio.guudjob.android.restV1.interfaces.IRunPermissionInterface;

public class RunPermissionRequests {
    public interface RunPermissionCallback {
        void onNetworkError();
        void onPermissionGranted();
        void onRequestFailed();
        void onUnderMaintenance();
        void onUpdateSuggested();
        void onUpdateMandatory();
    }

    /**
     * No method checks for null, so the callback must be set. The unknown failure's exception and
     * the email-confirmation values are discarded.
     */
    private static class RunPermissionListener implements IRunPermissionInterface {
        private final RunPermissionCallback callback;

        @Override
        public void onAuthenticationFailure() {
            callback.onRequestFailed();
        }

        @Override
        public void onForbiddenFailure() {
            callback.onRequestFailed();
        }

        @Override
        public void onNeedToConfirmMail(String email, String token, String username, String emailConfirmed) {
            callback.onRequestFailed();
        }

        @Override
        public void onNetworkFailure() {
            callback.onNetworkError();
        }

        @Override
        public void onRunAuthorized() {
            callback.onPermissionGranted();
        }

        @Override
        public void onUnderMaintenance() {
            callback.onUnderMaintenance();
        }

        @Override
        public void onUnknownFailure(Exception exception) {
            callback.onRequestFailed();
        }

        @Override
        public void onUpdateMandatory() {
            callback.onUpdateMandatory();
        }

        @Override
        public void onUpdateSuggested() {
            callback.onUpdateSuggested();
        }

        /**
         * Banned, blocked and deleted users all land in onRequestFailed, where they cannot be told
         * apart from an unknown failure.
         */
        @Override
        public void onUserBanned() {
            callback.onRequestFailed();
        }

        @Override
        public void onUserBlocked() {
            callback.onRequestFailed();
        }

        @Override
        public void onUserNoLongerExists() {
            callback.onRequestFailed();
        }

        private RunPermissionListener(RunPermissionCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * The request needs no id or token from the caller. A new listener wraps the callback for each
     * call.
     */
    public void requestRunPermission(RunPermissionCallback callback) {
        RestServices.getInstance().askForRunPermission(new RunPermissionListener(callback));
    }
}
