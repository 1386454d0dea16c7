/*
 * Default request-outcome handlers shared by the presenter subclasses and built on OldPresenter's
 * messages. Each handler that is not overridden either forwards to an OldPresenter handler or does
 * nothing.
 */
package com.welmelio.guudjob.userinterface.common.presenter;

import android.content.Context;

/**
 * Adds the request outcomes that the request callbacks forward; subclasses override the ones
 * their screen handles.
 */
public abstract class BasePresenter extends OldPresenter {

    protected BasePresenter(Context context) {
        super(context);
    }

    /**
     * Only the email is used; the ids and tokens are dropped.
     */
    public void onNeedToConfirmMail(String userId, String email, String accessToken, String refreshToken) {
        onConfirmEmail(email);
    }

    public void onUnknownFailure() {
        // With OldPresenter's default, this shows the generic error toast.
        onError();
    }

    public void onRetry() {
    }

    public void onLoading() {
    }
}
