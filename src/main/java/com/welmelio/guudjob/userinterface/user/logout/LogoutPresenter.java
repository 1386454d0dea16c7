/*
 * Runs logout as a small state machine, and the fragment redraws the current LogoutState after
 * every change. It starts in ConfirmState. Confirming moves to LoadingState and starts
 * CurrentUserLoader.logout. The request's callback then ends in SuccessState after clearing the
 * session, or in ErrorState carrying a network or a generic error text. Cancelling passes the
 * dismiss to the current state, which LoadingState ignores.
 */
package com.welmelio.guudjob.userinterface.user.logout;

import app.rating.BasePresenter;

import android.content.Context;

import app.network.CurrentUserLoader;

import app.session.SessionManager;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.common.presenter.FragmentPresenter;

class LogoutPresenter extends FragmentPresenter {
    private LogoutState state;

    private LogoutFragment getFragment() {
        return (LogoutFragment) view;
    }

    private void showNetworkError() {
        setState(new LogoutState.ErrorState(context.getString(R.string.popup_text_network_error)));
    }

    private void showGenericError() {
        setState(new LogoutState.ErrorState(context.getString(R.string.popup_text_generic_error)));
    }

    private void refreshFragment() {
        LogoutFragment current = getFragment();
        if (current != null) {
            current.refreshViews();
        }
    }

    private void onLogoutSuccess() {
        // The session is cleared before setState because applying SuccessState can navigate away
        // at once.
        SessionManager.clear(context);
        setState(new LogoutState.SuccessState());
    }

    LogoutState getState() {
        return state;
    }

    void onDialogCancelled() {
        // getFragment returns null when no view is attached, and the cancel is then dropped.
        LogoutFragment current = getFragment();
        if (current != null) {
            getState().dismiss(current);
        }
    }

    void onConfirmLogout() {
        // The loading state is set first so progress shows and a cancel is ignored while the
        // request runs.
        setState(new LogoutState.LoadingState());
        new CurrentUserLoader().logout(new LogoutRequestCallback(this));
    }

    /**
     * Stores the state even with no fragment attached; refreshViews redraws it later.
     */
    void setState(LogoutState state) {
        this.state = state;
        refreshFragment();
    }

    LogoutPresenter(Context context) {
        super(context);
        // Every presenter starts in ConfirmState, so the first refresh shows the dialog.
        setState(new LogoutState.ConfirmState());
    }

    /**
     * Reaches its presenter through BasePresenter's getView(). Each result is dropped if that
     * yields null.
     */
    private static class LogoutRequestCallback extends BasePresenter implements CurrentUserLoader.Callback {
        @Override
        public void notifyNetworkFailure() {
            LogoutPresenter presenter = (LogoutPresenter) getView().get();
            if (presenter != null) {
                presenter.showNetworkError();
            }
        }

        @Override
        public void handleError(Exception error) {
            LogoutPresenter presenter = (LogoutPresenter) getView().get();
            if (presenter != null) {
                presenter.showGenericError();
            }
        }

        @Override
        public void onSuccess() {
            LogoutPresenter presenter = (LogoutPresenter) getView().get();
            if (presenter != null) {
                presenter.onLogoutSuccess();
            }
        }

        private LogoutRequestCallback(LogoutPresenter presenter) {
            super(presenter);
        }
    }
}
