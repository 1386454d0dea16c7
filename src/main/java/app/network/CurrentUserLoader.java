/*
 * Wraps the user-related RestServices calls behind three callback styles. Each public method wraps
 * its callback in a private listener: UserListener, UserIdListener or SuccessListener. All three
 * share RequestListener's forwarding of failures. Callers using the broad Callback interface go
 * through CallbackAdapter, which turns LoginCallback and UpdateCallback results into Callback
 * methods and gets onStart before the request. setKind uses LoggingCallback, so its failures are
 * only logged. The application context comes from the Guudjob singleton and is used for storage
 * and language lookup.
 */
package app.network;

import android.content.Context;

import androidx.annotation.Nullable;

import app.rating.BasePresenter;
import app.session.SessionManager;
import app.support.ErrorLogger;

import com.welmelio.guudjob.Guudjob;
import com.welmelio.guudjob.android.models.User;
import com.welmelio.guudjob.android.models.UserDetailConfiguration;
import com.welmelio.guudjob.android.models.UserKind;
import com.welmelio.guudjob.android.restV1.RestServices;
import com.welmelio.guudjob.android.restV1.entity.UserDetailConfigurationEntity;
import com.welmelio.guudjob.android.restV1.entity.UserEntity;
import com.welmelio.guudjob.android.restV1.interfaces.IGetUserIdInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ISuccessInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IUserInterface;
import com.welmelio.guudjob.android.restV1.mapper.UserDetailConfigurationMapper;
import com.welmelio.guudjob.android.restV1.mapper.UserKindMapper;
import com.welmelio.guudjob.android.restV1.mapper.UserMapper;

import support.UserStorage;

/**
 * Requests about the signed-in user: loading users, updating the push token and user data, the
 * user kind, logging out and deleting the account. Every call reports once to its callback.
 */
public class CurrentUserLoader {

    /**
     * Log tag shared by every nested class, including the mapping failures logged in UserListener.
     */
    private static final String TAG = "CurrentUserLoader";

    /**
     * Failures shared by the splash callbacks.
     */
    public interface RequestCallback {
        void onNetworkFailure();
        void onFailure(Exception ex);
        void onAuthenticationFailure();
        void onForbiddenFailure();
        /**
         * The parameter names differ from Callback's version. CallbackAdapter passes the four
         * values through in the same order: user id, email, access token, refresh token.
         */
        void onNeedToConfirmMail(String name, String email, String info, String url);
        void onUserBanned();
        void onUserBlocked();
        void onUserNoLongerExists();
    }

    public interface LoginCallback extends RequestCallback {
        /**
         * The configuration may be null when the response carries none, as UserListener passes a
         * missing entity on as null.
         */
        void onUserLoaded(User user, UserDetailConfiguration userDetailConfiguration);
    }

    public interface UpdateCallback extends RequestCallback {
        void onSuccess();
    }

    /**
     * The account failures must be handled; results and the network and generic failures are
     * optional. Presenter callbacks (a {@link BasePresenter}) get those two failures through
     * their own notifyNetworkFailure and handleError.
     */
    public interface Callback {
        void onAuthenticationFailure();
        void onForbiddenFailure();
        void onNeedToConfirmMail(String userId, String email, String accessToken, String refreshToken);
        void onUserBanned();
        void onUserBlocked();
        void onUserNoLongerExists();

        /**
         * Called synchronously before the request is sent, by load, loadUserId, logout and
         * deleteUser, but never by updateFirebaseToken, updateUserData or setKind.
         */
        default void onStart() {
        }

        /**
         * For a user load, this is always followed by onSuccess(), so a caller implementing both
         * gets two calls for one load.
         */
        default void onUserLoaded(User user, @Nullable UserDetailConfiguration configuration) {
        }

        default void onSuccess() {
        }

        /**
         * Only loadUserId reaches this overload. The other requests report through onSuccess().
         */
        default void onSuccess(String userId) {
        }

        default void onNetworkFailure() {
            // A callback that is not a BasePresenter gets nothing by default, so the failure is
            // dropped unless this method is overridden.
            if (this instanceof BasePresenter) {
                ((BasePresenter) this).notifyNetworkFailure();
            }
        }

        default void onError(Exception exception) {
            // Mapping exceptions from UserListener also arrive here. Outside a BasePresenter they
            // are dropped unless this method is overridden.
            if (this instanceof BasePresenter) {
                ((BasePresenter) this).handleError(exception);
            }
        }
    }

    /**
     * The application context from the Guudjob singleton, which does not depend on any calling
     * screen.
     */
    private static Context context() {
        return Guudjob.getInstance().getApplicationContext();
    }

    /**
     * Loads the signed-in user. With clearUserData the stored user is dropped first.
     */
    public void loadCurrentUser(LoginCallback callback, boolean clearUserData) {
        // Clearing happens before the request starts, so even a failed load leaves no stored user.
        if (clearUserData) {
            UserStorage.clear(context());
        }
        // UserListener casts its callback back to LoginCallback on success, which always holds
        // because the constructor only accepts one.
        RestServices.getInstance().getCurrentUser(new UserListener(callback));
    }

    public void load(Callback callback) {
        // Keeps the stored user.
        load(callback, false);
    }

    public void load(Callback callback, boolean clearUserData) {
        // onStart fires before loadCurrentUser, which may clear storage before sending the
        // request.
        callback.onStart();
        loadCurrentUser(new CallbackAdapter(callback), clearUserData);
    }

    /**
     * Loads another user by id.
     */
    public void load(String userId, Callback callback) {
        callback.onStart();
        // Unlike loading the signed-in user, nothing is cleared from storage here.
        RestServices.getInstance().getUser(userId, new UserListener(new CallbackAdapter(callback)));
    }

    /**
     * Resolves a profile link slug to the user id, reported through onSuccess(userId).
     */
    public void loadUserId(String slug, Callback callback) {
        callback.onStart();
        // The CallbackAdapter wrapper is required because UserIdListener casts to it to reach
        // onUserIdLoaded.
        RestServices.getInstance().getUserId(slug, new UserIdListener(new CallbackAdapter(callback)));
    }

    public void updateFirebaseToken(String token, UpdateCallback callback) {
        // There is no onStart here because UpdateCallback has none. Failures reach the callback
        // through RequestListener.
        RestServices.getInstance().updateFirebaseToken(token, new SuccessListener(callback));
    }

    /**
     * Sends the user data kept on this device, the chosen language.
     */
    public void updateUserData(UpdateCallback callback) {
        // The language is read at call time, so the request sends the session's current choice.
        String language = SessionManager.getInstance().getLanguage(context());
        RestServices.getInstance().updateUserData(language, new SuccessListener(callback));
    }

    /**
     * Stores the kind for the current user; failures are only logged.
     */
    public void setKind(UserKind kind) {
        // Converts the domain kind to its data form first. The caller receives no result of any
        // kind.
        RestServices.getInstance().setUserKind(new UserKindMapper().transformToData(kind),
                new SuccessListener(new LoggingCallback()));
    }

    public void logout(Callback callback) {
        callback.onStart();
        // Only the server request is made. This method clears nothing stored on the device,
        // whatever the outcome.
        RestServices.getInstance().logout(new SuccessListener(new CallbackAdapter(callback)));
    }

    public void deleteUser(Callback callback) {
        callback.onStart();
        // As with logout, success and every failure reach the Callback through the adapter, and
        // nothing local is touched here.
        RestServices.getInstance().deleteUser(new SuccessListener(new CallbackAdapter(callback)));
    }

    /**
     * Lets a {@link Callback} receive what the request listeners report.
     */
    private static final class CallbackAdapter implements LoginCallback, UpdateCallback {
        /**
         * The wrapped callback receives every result and failure, renamed where the interfaces
         * differ.
         */
        private final Callback callback;

        private CallbackAdapter(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onUserLoaded(User user, UserDetailConfiguration userDetailConfiguration) {
            // The specific result arrives first and the generic onSuccess() after it, so a caller
            // reacting to both sees the user already delivered.
            callback.onUserLoaded(user, userDetailConfiguration);
            callback.onSuccess();
        }

        /**
         * Package-private and outside both interfaces. Only UserIdListener calls it, after a cast.
         */
        void onUserIdLoaded(String userId) {
            callback.onSuccess(userId);
        }

        @Override
        public void onSuccess() {
            callback.onSuccess();
        }

        @Override
        public void onNetworkFailure() {
            callback.onNetworkFailure();
        }

        @Override
        public void onFailure(Exception ex) {
            // onFailure is renamed to onError, which reaches BasePresenter.handleError by default.
            callback.onError(ex);
        }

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
            callback.onNeedToConfirmMail(userId, email, accessToken, refreshToken);
        }

        @Override
        public void onUserBanned() {
            callback.onUserBanned();
        }

        @Override
        public void onUserBlocked() {
            callback.onUserBlocked();
        }

        @Override
        public void onUserNoLongerExists() {
            callback.onUserNoLongerExists();
        }
    }

    /**
     * For requests nobody waits for: every failure is logged.
     */
    private static final class LoggingCallback implements UpdateCallback {
        /**
         * Wraps the message in a new Exception so ErrorLogger receives a stack trace from this
         * call site.
         */
        private static void log(String message) {
            ErrorLogger.INSTANCE.logError(TAG, new Exception(message));
        }

        /**
         * Success needs no action because nobody waits for the result.
         */
        @Override
        public void onSuccess() {
        }

        @Override
        public void onNetworkFailure() {
            log("network failure");
        }

        @Override
        public void onFailure(Exception ex) {
            // Real exceptions are logged as they are, with no wrapping.
            ErrorLogger.INSTANCE.logError(TAG, ex);
        }

        @Override
        public void onAuthenticationFailure() {
            log("user is not logged");
        }

        @Override
        public void onForbiddenFailure() {
            log("user does not have permission");
        }

        @Override
        public void onNeedToConfirmMail(String name, String email, String info, String url) {
            log("user has not confirmed mail");
        }

        @Override
        public void onUserBanned() {
            log("user is banned");
        }

        @Override
        public void onUserBlocked() {
            log("user is blocked");
        }

        @Override
        public void onUserNoLongerExists() {
            log("user no longer exists");
        }
    }

    /**
     * Forwards the REST failures to the request callback.
     */
    private abstract static class RequestListener {
        /**
         * Typed as the base interface. Each subclass casts it to the result interface its
         * constructor accepted.
         */
        protected final RequestCallback callback;

        private RequestListener(RequestCallback callback) {
            this.callback = callback;
        }

        public void onNetworkFailure() {
            callback.onNetworkFailure();
        }

        /**
         * Renamed to onFailure. UserListener also calls this for its own mapping errors, so the
         * caller cannot tell those from REST-reported unknown failures.
         */
        public void onUnknownFailure(Exception exception) {
            callback.onFailure(exception);
        }

        public void onAuthenticationFailure() {
            callback.onAuthenticationFailure();
        }

        public void onForbiddenFailure() {
            callback.onForbiddenFailure();
        }

        public void onNeedToConfirmMail(String userId, String email, String accessToken, String refreshToken) {
            callback.onNeedToConfirmMail(userId, email, accessToken, refreshToken);
        }

        public void onUserBanned() {
            callback.onUserBanned();
        }

        public void onUserBlocked() {
            callback.onUserBlocked();
        }

        public void onUserNoLongerExists() {
            callback.onUserNoLongerExists();
        }
    }

    private static final class UserListener extends RequestListener implements IUserInterface {
        private UserListener(LoginCallback callback) {
            super(callback);
        }

        /**
         * A mapping failure is logged and reported like any other failure; a missing
         * configuration is passed on as null.
         */
        @Override
        public void onSuccess(UserEntity userEntity, UserDetailConfigurationEntity configurationEntity) {
            // user stays unassigned until mapping succeeds. configuration starts as null so that a
            // missing entity stays null.
            User user;
            UserDetailConfiguration configuration = null;
            try {
                user = UserMapper.transform(userEntity);
                // The configuration entity is optional, while the user entity is always mapped.
                if (configurationEntity != null) {
                    configuration = new UserDetailConfigurationMapper().transform(configurationEntity);
                }
            } catch (Exception exception) {
                // The failure is logged here before it is reported, so it appears in logs even if
                // the callback ignores it.
                ErrorLogger.INSTANCE.logError(TAG, exception);
                onUnknownFailure(exception);
                // The return keeps onUserLoaded from running after a failure was already reported.
                return;
            }
            ((LoginCallback) callback).onUserLoaded(user, configuration);
        }
    }

    private static final class UserIdListener extends RequestListener implements IGetUserIdInterface {
        /**
         * The constructor takes only a CallbackAdapter, so the cast in onSuccess always holds.
         */
        private UserIdListener(CallbackAdapter callback) {
            super(callback);
        }

        @Override
        public void onSuccess(String userId) {
            ((CallbackAdapter) callback).onUserIdLoaded(userId);
        }
    }

    private static final class SuccessListener extends RequestListener implements ISuccessInterface {
        /**
         * The constructor takes only an UpdateCallback, so the cast in onSuccess always holds.
         */
        private SuccessListener(UpdateCallback callback) {
            super(callback);
        }

        /**
         * Logout, account deletion, token and data updates and setKind all end here on success.
         */
        @Override
        public void onSuccess() {
            ((UpdateCallback) callback).onSuccess();
        }
    }
}
