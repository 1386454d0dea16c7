/*
 * Fetches one page of the user's notifications and hands the mapped list and pagination to a
 * callback. loadNotifications passes the page number to the shared RestServices instance with a
 * new listener. The listener converts the service's entity results to models and forwards each
 * failure to the matching callback method.
 */
package app.network;

import com.welmelio.guudjob.android.models.Pagination;
import com.welmelio.guudjob.android.models.notification.UserNotification;
import com.welmelio.guudjob.android.restV1.RestServices;
import com.welmelio.guudjob.android.restV1.entity.PaginationEntity;
import com.welmelio.guudjob.android.restV1.entity.UserNotificationEntity;
import com.welmelio.guudjob.android.restV1.interfaces.INotificationsInterface;
import com.welmelio.guudjob.android.restV1.mapper.PaginationMapper;
import com.welmelio.guudjob.android.restV1.mapper.UserNotificationMapper;

import java.util.List;

public class NotificationsRequests {
    public interface NotificationsCallback {
        void onAuthenticationFailure();
        void onForbiddenFailure();
        void onNeedToConfirmMail(String userId, String email, String accessToken, String refreshToken);
        void onNetworkError();
        void onNotificationsLoaded(List<UserNotification> notifications, Pagination pagination);
        void onUnknownError();
        void onUserBanned();
        void onUserBlocked();
    }

    /**
     * Every method calls the callback directly, so a null callback throws on the first result. The
     * exception from an unknown failure is dropped.
     */
    private static class NotificationsListener implements INotificationsInterface {
        private final NotificationsCallback callback;

        @Override
        public void onAuthenticationFailure() {
            callback.onAuthenticationFailure();
        }

        @Override
        public void onForbiddenFailure() {
            callback.onForbiddenFailure();
        }

        @Override
        public void onNeedToConfirmMail(String userId, String email, String accessToken, String refreshToken) {
            // All four account values are passed through, whereas CompanyRequests keeps only the
            // email.
            callback.onNeedToConfirmMail(userId, email, accessToken, refreshToken);
        }

        @Override
        public void onNetworkFailure() {
            callback.onNetworkError();
        }

        /**
         * Both mappers run before the callback, with no try block. A mapping exception therefore
         * propagates out of this method instead of reaching onUnknownError.
         */
        @Override
        public void onSuccess(List<UserNotificationEntity> userNotificationEntityList, PaginationEntity paginationEntity) {
            callback.onNotificationsLoaded(UserNotificationMapper.transform(userNotificationEntityList), PaginationMapper.Companion.transform(paginationEntity));
        }

        @Override
        public void onUnknownFailure(Exception exception) {
            callback.onUnknownError();
        }

        @Override
        public void onUserBanned() {
            callback.onUserBanned();
        }

        @Override
        public void onUserBlocked() {
            callback.onUserBlocked();
        }

        // A user that no longer exists is reported as banned.
        @Override
        public void onUserNoLongerExists() {
            callback.onUserBanned();
        }

        private NotificationsListener(NotificationsCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * The page value is forwarded as given; no range check happens here.
     */
    public void loadNotifications(int page, NotificationsCallback callback) {
        RestServices.getInstance().getNotifications(page, new NotificationsListener(callback));
    }
}
