/*
 * Base of the screens' presenters. It holds a Context that may be null, the attached view and the
 * last ViewState. setState and attachView both call applyState, which applies the state only when
 * both the view and the state are present, so a state set while detached shows on the next attach.
 * Failures come in through onFailure or the PresenterCallbacks methods and become the view's error
 * messages. Each of these does nothing when no view is attached.
 */
package ui.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import app.errors.ErrorType;

/**
 * Keeps the last ViewState and applies it to the attached view, now or when a view attaches
 * later. It outlives view recreation, so results that arrive with no view are not lost.
 */
public abstract class Presenter implements PresenterCallbacks {

    /**
     * Null when built with the no-argument constructor.
     */
    @Nullable
    protected final Context context;
    @Nullable
    private PresenterView view;
    /**
     * Kept across detachView, so the same state is applied again on every attach.
     */
    @Nullable
    private ViewState state;

    public Presenter() {
        this(null);
    }

    public Presenter(@Nullable Context context) {
        this.context = context;
    }

    @Nullable
    public ViewState getState() {
        return state;
    }

    /**
     * A null state keeps whatever the view shows now.
     */
    public void setState(@Nullable ViewState state) {
        this.state = state;
        applyState();
    }

    @Nullable
    public PresenterView getView() {
        return view;
    }

    public void attachView(PresenterView view) {
        this.view = view;
        applyState();
    }

    public void detachView() {
        // The state stays, so nothing set between detach and the next attach is lost.
        view = null;
    }

    private void applyState() {
        if (view != null && state != null) {
            state.apply(view);
        }
    }

    /**
     * Reports the failure to the view; the state is left as it is.
     */
    public void onFailure(ErrorType type) {
        // Any type without a case here shows the generic error.
        switch (type) {
            case NETWORK:
                onNetworkFailure();
                break;
            case FORBIDDEN:
                onForbiddenFailure();
                break;
            case AUTHENTICATION:
                onAuthenticationFailure();
                break;
            case BANNED:
                onUserBanned();
                break;
            case USER_BLOCKED:
                onUserBlocked();
                break;
            case USER_NO_LONGER_EXISTS:
                onUserNoLongerExists();
                break;
            default:
                onError();
                break;
        }
    }

    @Override
    public void onNetworkFailure() {
        if (view != null) view.showNetworkError();
    }

    @Override
    public void onError() {
        if (view != null) view.showGenericError();
    }

    /**
     * Nothing on this screen can confirm an email, so the view only stops its progress.
     */
    @Override
    public void onConfirmEmail(String email) {
        if (view != null) view.setProgressVisible(false);
    }

    @Override
    public void onAuthenticationFailure() {
        // Shows the same generic message as onError.
        if (view != null) view.showGenericError();
    }

    @Override
    public void onForbiddenFailure() {
        if (view != null) view.showPermissionDenied();
    }

    @Override
    public void onUserBanned() {
        // Banned and blocked users see the same message.
        if (view != null) view.showUserBlockedError();
    }

    @Override
    public void onUserBlocked() {
        if (view != null) view.showUserBlockedError();
    }

    @Override
    public void onUserNoLongerExists() {
        if (view != null) view.showUserNoLongerExistsError();
    }
}
