/*
 * Sends a reply to a regular rating or to an acknowledgement and reports the outcome through a
 * ResponseListener. Both public methods wrap the listener in a new ResponseCallback, which
 * implements the REST callback interface and forwards each outcome one to one.
 */
package app.network;

import androidx.annotation.NonNull;

import com.welmelio.guudjob.android.restV1.RestServices;
import com.welmelio.guudjob.android.restV1.interfaces.ICreateRatingResponseInterface;

public class RatingResponseApi {

    /**
     * Lists each outcome a caller must handle. onUnknownFailure carries no exception, so the cause
     * is not passed on to the caller.
     */
    public interface ResponseListener {
        void onAuthenticationFailure();

        void onNeedToConfirmMail(String collaboratorFirstName, String collaboratorLastName, String collaboratorRawPhoneNumber,
                                 String collaboratorCountry);

        void onUserBlocked();

        void onUserBanned();

        void onForbiddenFailure();

        void onUserNoLongerExists();

        void onUnknownFailure();

        void onNetworkFailure();

        void onSuccess();
    }

    private static class ResponseCallback implements ICreateRatingResponseInterface {
        @Override
        public void onAuthenticationFailure() {
            listener.onAuthenticationFailure();
        }

        @Override
        public void onNeedToConfirmMail(String collaboratorFirstName, String collaboratorLastName,
                                        String collaboratorRawPhoneNumber, String collaboratorCountry) {
            listener.onNeedToConfirmMail(collaboratorFirstName, collaboratorLastName, collaboratorRawPhoneNumber, collaboratorCountry);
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
            // The exception is dropped here, so the listener only learns that an unknown failure
            // happened.
            listener.onUnknownFailure();
        }

        @Override
        public void onSuccess() {
            listener.onSuccess();
        }

        /**
         * A new callback is built for each request, holding only the listener it forwards to.
         */
        private ResponseCallback(ResponseListener listener) {
            this.listener = listener;
        }

        private final ResponseListener listener;
    }

    /**
     * jobId is sent along with the rating id and the text. Acknowledgement replies go through
     * createAcknowledgement, which sends no job id.
     */
    public void createRegularRatingResponse2(String ratingId, String text, String jobId,
                                            @NonNull ResponseListener listener) {
        RestServices.getInstance().createRegularRatingResponse(ratingId, text, jobId, new ResponseCallback(listener));
    }

    public void createAcknowledgement(String ratingId, String text, @NonNull ResponseListener listener) {
        RestServices.getInstance().createAckResponse(ratingId, text, new ResponseCallback(listener));
    }
}
