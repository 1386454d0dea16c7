/*
 * Turns a failed Retrofit call into a callback on the supplied IRestInterface. failure first tries
 * to read the error body as an ErrorResponse and dispatch on its first error code. If the body,
 * the code list or that dispatch throws, it falls back to classifying the error by Retrofit kind,
 * HTTP status and raw body text. Most handlers call a matching method on restInterface and skip
 * the call when restInterface is null. A body reporting a missing user token instead clears the
 * session and restarts the app at the splash screen. Subclasses add the success side and may
 * override the code dispatch and the unexpected-error handling.
 */
package com.welmelio.guudjob.android.restV1.callbacks;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.session.SessionManager;
import app.extensions.StreamExtKt;
import app.support.ErrorLogger;
import support.SessionUtils;

import com.welmelio.guudjob.Guudjob;
import com.welmelio.guudjob.android.restV1.interfaces.IRestInterface;
import com.welmelio.guudjob.android.restV1.responses.ErrorResponse;
import com.welmelio.guudjob.android.restV1.responses.ErrorUserInfoResponse;
import com.welmelio.guudjob.userinterface.splash.SplashActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public abstract class AbstractCallback {
    /**
     * Resolved at runtime to the concrete subclass's simple name, e.g. "NotificationsCallback",
     * and used as the log tag.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Receives the outcome of each error; may be null, in which case the handlers that check for
     * null drop the call.
     */
    protected final IRestInterface restInterface;

    public AbstractCallback(final IRestInterface restInterface) {
        this.restInterface = restInterface;
    }

    /**
     * Prefers the token sent in the error body and falls back to the one stored by SessionManager.
     * TextUtils.isEmpty treats null and "" alike, so an empty body value also triggers the
     * fallback, and the method throws only when both are empty.
     */
    private String getAccessToken(final ErrorUserInfoResponse userInfo) throws Exception {
        String accessToken = userInfo.getAccessToken();

        if (TextUtils.isEmpty(accessToken)) {
            accessToken = SessionManager.getInstance().getAccessToken(Guudjob.getInstance().getApplicationContext());
        }

        if (TextUtils.isEmpty(accessToken)) {
            throw new Exception("missing access token");
        }

        return accessToken;
    }

    private String getClassTag() {
        return TAG;
    }

    private String getEmail(final ErrorUserInfoResponse userInfo) throws Exception {
        final String email = userInfo.getEmail();

        if (TextUtils.isEmpty(email)) {
            throw new Exception("missing email");
        }

        return email;
    }

    /**
     * Only the first entry of the errors list counts: for errors [4, 22] the result is 4. A null
     * or empty list throws, which sends failure onto the status-based path.
     */
    private int getErrorCode(final ErrorResponse errorResponse) throws Exception {
        final List<Integer> errors = errorResponse.getErrors();
        final Integer errorCode = null != errors && !errors.isEmpty() ? errors.get(0) : null;

        if (null == errorCode) {
            throw new Exception("missing error code");
        }

        return errorCode;
    }

    /**
     * Reads the whole body stream as text; used both for the token check and for log messages.
     */
    private String getErrorMessage(final TypedInput body) throws IOException {
        return StreamExtKt.readText(body.in());
    }

    /**
     * getBodyAs converts the body with the adapter's converter; a null result throws so the caller
     * falls back to processErrorWithoutCode.
     */
    private ErrorResponse getErrorResponse(final RetrofitError error) throws Exception {
        final ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);

        if (null == errorResponse) {
            throw new Exception("missing error response");
        }

        return errorResponse;
    }

    /**
     * Same fallback as getAccessToken, using the refresh token stored by SessionManager.
     */
    private String getRefreshToken(final ErrorUserInfoResponse userInfo) throws Exception {
        String refreshToken = userInfo.getRefreshToken();

        if (TextUtils.isEmpty(refreshToken)) {
            refreshToken = SessionManager.getInstance().getRefreshToken(Guudjob.getInstance().getApplicationContext());
        }

        if (TextUtils.isEmpty(refreshToken)) {
            throw new Exception("missing refresh token");
        }

        return refreshToken;
    }

    private String getUserId(final ErrorUserInfoResponse userInfo) throws Exception {
        final String userId = userInfo.getUserId();

        if (TextUtils.isEmpty(userId)) {
            throw new Exception("missing user id");
        }

        return userId;
    }

    /**
     * False when the error carries no HTTP response, e.g. a network failure.
     */
    private boolean isAuthenticationError(final RetrofitError error) {
        final Response response = error.getResponse();

        return null != response && 401 == response.getStatus();
    }

    private boolean isForbiddenError(final RetrofitError error) {
        final Response response = error.getResponse();

        return null != response && 403 == response.getStatus();
    }

    /**
     * True only when the body parses as a JSON object whose "errors" value equals the string
     * "MISSING_USER_TOKEN". A missing response, a non-JSON body, an absent key or a non-string
     * value all end in false.
     */
    private boolean isMissingUserTokenError(RetrofitError error) {
        try {
            JSONObject obj = new JSONObject(getErrorMessage(error.getResponse().getBody()));

            if (obj.get("errors").equals("MISSING_USER_TOKEN")) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    private boolean isNetworkError(final RetrofitError error) {
        return error.getKind() == RetrofitError.Kind.NETWORK;
    }

    /**
     * Builds a message such as "Received status code 500 in NotificationsCallback: <body>. URL:
     * <url>". If reading the response or body throws, it logs a shorter message without the body
     * and uses -1 as the status when there is no response.
     */
    private void logStatusCode(final RetrofitError error) {
        try {
            ErrorLogger.instance.logError(getClassTag(), new Exception(String.format(Locale.getDefault(),
                    "Received status code %1$d in %2$s: %3$s. URL: %4$s",
                    error.getResponse().getStatus(),
                    getClassTag(),
                    getErrorMessage(error.getResponse().getBody()),
                    error.getUrl())));
        } catch (Exception e) {
            ErrorLogger.instance.logError(getClassTag(), new Exception(String.format(Locale.getDefault(),
                    "Received %1$d in %2$s, but failed to parse the error message. URL: %3$s",
                    error.getResponse() == null ? -1 : error.getResponse().getStatus(),
                    getClassTag(),
                    error.getUrl())));
        }
    }

    /**
     * Checks run in a fixed order: network kind first, then 401, then 403, then the token text in
     * the body. Anything else is logged and reported as unknown, with the RetrofitError itself as
     * the exception.
     */
    private void processErrorWithoutCode(final RetrofitError error) {
        if (isNetworkError(error)) {
            processNetworkError();
        } else if (isAuthenticationError(error)) {
            processAuthenticationError();
        } else if (isForbiddenError(error)) {
            processForbiddenError();
        } else if(isMissingUserTokenError(error)) {
            processMissingUserTokenError();
        } else {
            logStatusCode(error);
            processUnknownError(error);
        }
    }

    private void processForbiddenError() {
        if (null != restInterface) {
            restInterface.onForbiddenFailure();
        }
    }

    /**
     * Runs on the application context, which is why FLAG_ACTIVITY_NEW_TASK is required to start an
     * activity. CLEAR_TASK drops the existing activities, so after the session is cleared the user
     * lands only on the splash screen.
     */
    private void processMissingUserTokenError() {
        final Context context = Guudjob.getInstance().getApplicationContext();

        SessionUtils.clearSession(context);
        context.startActivity(
                new Intent(context, SplashActivity.class).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
        );
    }

    private void processNetworkError() {
        if (null != restInterface) {
            restInterface.onNetworkFailure();
        }
    }

    /**
     * Every value must be present: user id, email, and tokens from the body or the session. The
     * first missing one throws, and then no confirmation callback is made.
     */
    private void processUnconfirmedUserError(final ErrorResponse errorResponse) throws Exception {
        final ErrorUserInfoResponse userInfo = errorResponse.getUserInfo();

        if (null == userInfo) {
            throw new Exception("missing user info");
        }

        final String userId = getUserId(userInfo);
        final String email = getEmail(userInfo);
        final String accessToken = getAccessToken(userInfo);
        final String refreshToken = getRefreshToken(userInfo);

        restInterface.onNeedToConfirmMail(userId, email, accessToken, refreshToken);
    }

    private void processUnknownError(final Exception exception) {
        if (null != restInterface) {
            restInterface.onUnknownFailure(exception);
        }
    }

    private void processUserBannedError() {
        if (null != restInterface) {
            restInterface.onUserBanned();
        }
    }

    private void processUserBlockedError() {
        if (null != restInterface) {
            restInterface.onUserBlocked();
        }
    }

    private void processUserNoLongerExistsError() {
        if (null != restInterface) {
            restInterface.onUserNoLongerExists();
        }
    }

    /**
     * Any exception from processErrorWithCode, including one from a subclass override, reroutes
     * the same error through processErrorWithoutCode.
     */
    private void tryToProcessErrorWithCode(final RetrofitError error) {
        try {
            processErrorWithCode(error);
        } catch (Exception exception) {
            processErrorWithoutCode(error);
        }
    }

    /**
     * Failures while collecting user info are logged and reported as unknown instead of reaching
     * the status-based fallback.
     */
    private void tryToProcessUnconfirmedUserError(final ErrorResponse errorResponse) {
        try {
            processUnconfirmedUserError(errorResponse);
        } catch (Exception exception) {
            processUnexpectedError(exception);
        }
    }

    /**
     * Entry point matching Retrofit's Callback.failure, so subclasses that implement Callback
     * inherit it from here.
     */
    public void failure(final RetrofitError error) {
        tryToProcessErrorWithCode(error);
    }

    protected void logException(final Exception exception) {
        ErrorLogger.instance.logError(TAG, exception);
    }

    /**
     * Public, so it can also be triggered directly rather than only from a 401 response.
     */
    public void processAuthenticationError() {
        if (null != restInterface) {
            restInterface.onAuthenticationFailure();
        }
    }

    /**
     * Codes 2, 4, 22 and 28 map to dedicated handlers; any other code is logged and reported as
     * unknown. In this class it throws from getErrorResponse or getErrorCode when the body or its
     * first code is missing, and tryToProcessErrorWithCode turns that into the status-based path.
     */
    protected void processErrorWithCode(final RetrofitError error) throws Exception {
        final ErrorResponse response = getErrorResponse(error);
        final int errorCode = getErrorCode(response);

        switch (errorCode) {
            case 2:
                tryToProcessUnconfirmedUserError(response);
                break;
            case 4:
                processUserBannedError();
                break;
            case 22:
                processUserNoLongerExistsError();
                break;
            case 28:
                processUserBlockedError();
                break;
            default:
                logStatusCode(error);
                processUnknownError(error);
                break;
        }
    }

    /**
     * Used by subclasses when a success payload is incomplete: it logs the exception, then
     * forwards it as an unknown failure.
     */
    protected void processUnexpectedError(final Exception exception) {
        logException(exception);

        processUnknownError(exception);
    }

    /**
     * Lets subclasses read the first error code of a failed call; it throws under the same
     * conditions as the lookup in processErrorWithCode.
     */
    protected int getErrorCode(final RetrofitError error) throws Exception {
        return getErrorCode(getErrorResponse(error));
    }
}
