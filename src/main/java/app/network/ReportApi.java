/*
 * Reports a rating through RestServices and tells a ReportListener how the request ended.
 * ReportCallback adapts the REST interface to the listener, forwarding each failure by name and
 * turning updateReportUi into onSuccess.
 */
package app.network;

import androidx.annotation.NonNull;

import com.welmelio.guudjob.android.restV1.RestServices;
import com.welmelio.guudjob.android.restV1.interfaces.IReportInterface;

public class ReportApi {

    public interface ReportListener
    {
        void onAuthenticationFailure();

        /**
         * The fourth argument is named collaboratorProfileImageUrl here. The callback passes on
         * whatever the REST layer supplies in that position, unchanged.
         */
        void onNeedToConfirmMail(String collaboratorFirstName,
                                 String collaboratorLastName,
                                 String collaboratorRawPhoneNumber,
                                 String collaboratorProfileImageUrl);

        void onUserBlocked();

        void onUserBanned();

        void onForbiddenFailure();

        void onUserNoLongerExists();

        void onUnknownFailure();

        void onNetworkFailure();

        void onSuccess();
    }

    /**
     * Creates a new ReportCallback for each call, so reports share no state.
     */
    public void reportRates2(String ratingId, @NonNull ReportListener reportListener) {
        RestServices.getInstance().reportRates(ratingId, new ReportCallback(reportListener));
    }

    private static class ReportCallback implements IReportInterface {
        @Override
        public void onAuthenticationFailure() {
            listener.onAuthenticationFailure();
        }

        @Override
        public void onNeedToConfirmMail(String collaboratorFirstName, String collaboratorLastName,
                                        String collaboratorRawPhoneNumber, String collaboratorProfileImageUrl) {
            listener.onNeedToConfirmMail(collaboratorFirstName, collaboratorLastName, collaboratorRawPhoneNumber, collaboratorProfileImageUrl);
        }

        @Override
        public void onUserBlocked() {
            listener.onUserBlocked();
        }

        @Override
        public void onUserBanned() {
            listener.onUserBanned();
        }

        @Override
        public void onForbiddenFailure() {
            listener.onForbiddenFailure();
        }

        @Override
        public void onUserNoLongerExists() {
            listener.onUserNoLongerExists();
        }

        @Override
        public void onNetworkFailure() {
            listener.onNetworkFailure();
        }

        @Override
        public void onUnknownFailure(Exception ex) {
            // The exception is discarded; the listener only hears that an unknown failure
            // occurred.
            listener.onUnknownFailure();
        }

        @Override
        public void updateReportUi() {
            // updateReportUi is the REST layer's success signal for a report.
            listener.onSuccess();
        }

        ReportCallback(ReportListener listener) {
            super();
            this.listener = listener;
        }

        private final ReportListener listener;
    }
}
