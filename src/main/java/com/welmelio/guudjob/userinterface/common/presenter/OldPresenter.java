/*
 * Shared base of the presenters that holds the context and the currently attached fragment, and
 * turns each request failure the callbacks report into a long toast. OldPresenterFragment calls
 * attachView and detachView around its started period, so any code that reads view has to accept
 * null.
 */
package com.welmelio.guudjob.userinterface.common.presenter;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.guudjob.aconnect.R;

import ui.presenter.PresenterCallbacks;

/**
 * Presenter of an OldPresenterFragment. It outlives view recreation; the fragment attaches itself
 * while started and detaches when stopped, so view is null in between.
 */
public abstract class OldPresenter implements PresenterCallbacks {

    /**
     * Kept for the presenter's whole life, which spans fragment recreation, so toasts can still be
     * shown while no view is attached.
     */
    protected final Context context;
    @Nullable
    protected OldPresenterFragment view;

    protected OldPresenter(Context context) {
        this.context = context;
    }

    protected void attachView(OldPresenterFragment fragment) {
        view = fragment;
    }

    protected void detachView() {
        view = null;
    }

    /**
     * A toast needs only the context, so failures are reported even while view is null.
     */
    private void showMessage(@StringRes int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNetworkFailure() {
        showMessage(R.string.popup_text_network_error);
    }

    @Override
    public void onError() {
        showMessage(R.string.popup_text_generic_error);
    }

    @Override
    public void onConfirmEmail(String email) {
    }

    @Override
    public void onAuthenticationFailure() {
        // Uses the same generic message as onError.
        showMessage(R.string.popup_text_generic_error);
    }

    @Override
    public void onForbiddenFailure() {
        showMessage(R.string.error_permission_denied_to_view_resource);
    }

    @Override
    public void onUserBanned() {
        showMessage(R.string.mail_login_user_banned);
    }

    @Override
    public void onUserBlocked() {
        showMessage(R.string.popup_text_user_blocked_error);
    }

    @Override
    public void onUserNoLongerExists() {
        showMessage(R.string.popup_text_user_no_longer_exists_error);
    }
}
