/*
 * Presenter implements each of these by showing the matching error on its view, when one is
 * attached.
 */
package ui.presenter;

/**
 * Outcomes that request callbacks report back to the presenter that started the request.
 */
public interface PresenterCallbacks {

    void onNetworkFailure();

    void onError();

    /**
     * Receives the email, though Presenter only hides the progress.
     */
    void onConfirmEmail(String email);

    void onAuthenticationFailure();

    void onForbiddenFailure();

    void onUserBanned();

    void onUserBlocked();

    void onUserNoLongerExists();
}
