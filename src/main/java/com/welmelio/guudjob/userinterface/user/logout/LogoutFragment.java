/*
 * Shows the logout confirmation and progress on behalf of LogoutPresenter and forwards results to
 * a LogoutCallback. refreshViews draws the presenter's state through LogoutState.applyTo. The
 * confirmation dialog is kept as a tagged child fragment and reports confirm or cancel back to the
 * presenter via ConfirmationListener. While the fragment is paused, the dialog listener is removed
 * and is recreated on resume, so taps in that window never reach the presenter.
 */
package com.welmelio.guudjob.userinterface.user.logout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.rating.ConfirmationDialog;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.common.presenter.FragmentPresenter;
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment;

import java.lang.ref.WeakReference;

public class LogoutFragment extends OldPresenterFragment {
    /**
     * Set in onViewCreated and cleared in onDestroyView; progressView is only usable between those
     * two calls.
     */
    private Unbinder unbinder;

    @BindView(R.id.logout_progress)
    View progressView;

    /**
     * Null before the activity sets it and while the activity is paused; in both cases the notify
     * methods do nothing.
     */
    private LogoutCallback callback;

    /**
     * Does nothing when no dialog is showing under the tag.
     */
    private void setConfirmationListener(ConfirmationDialog.Listener listener) {
        ConfirmationDialog dialog = getConfirmationDialog();
        if (dialog != null) {
            dialog.setListener(listener);
        }
    }

    private ConfirmationDialog getConfirmationDialog() {
        return (ConfirmationDialog) getChildFragmentManager().findFragmentByTag("confirmationDialog");
    }

    /**
     * createPresenter returns a LogoutPresenter, and this cast relies on that.
     */
    private LogoutPresenter getPresenter() {
        return (LogoutPresenter) presenter;
    }

    static LogoutFragment newInstance() {
        return new LogoutFragment();
    }

    void setListener(LogoutCallback callback) {
        this.callback = callback;
    }

    /**
     * Must not run before onViewCreated has bound progressView.
     */
    void setProgressVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs each time ConfirmState is applied. The tag check means at most one dialog is added,
     * even across repeated refreshes.
     */
    void showConfirmationDialog() {
        if (getConfirmationDialog() == null) {
            ConfirmationDialog dialog = ConfirmationDialog.newInstance(
                    "",
                    getString(R.string.logout_confirmation_message)
            );
            dialog.setListener(new ConfirmationListener(getPresenter()));
            dialog.show(getChildFragmentManager(), "confirmationDialog");
        }
    }

    @Override
    protected void refreshViews() {
        super.refreshViews();
        // Applies the current state: it shows the dialog, sets progress and then reports any
        // result, in the order set by LogoutState.applyTo.
        getPresenter().getState().applyTo(this);
    }

    @Override
    protected FragmentPresenter createPresenter() {
        // getActivity() supplies the context the presenter uses for error strings and for clearing
        // the session.
        return new LogoutPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container2, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_logout, container2, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onViewCreated; unbinding the same binding twice would
        // throw.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // With the listener removed, a confirm or cancel made while paused is not passed to the
        // presenter.
        setConfirmationListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        setConfirmationListener(new ConfirmationListener(getPresenter()));
    }

    @Override
    public void onViewCreated(View view, Bundle _savedInstanceState) {
        super.onViewCreated(view, _savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    void notifyClose() {
        if (callback != null) {
            callback.onClose();
        }
    }

    void notifyError(String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }

    void notifySuccess() {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    interface LogoutCallback {
        void onClose();

        void onError(String message);

        void onSuccess();
    }

    /**
     * The fragmentRef field holds the presenter weakly; events are dropped once the presenter is
     * gone.
     */
    private static class ConfirmationListener implements ConfirmationDialog.Listener {
        private final WeakReference<LogoutPresenter> fragmentRef;

        @Override
        public void onConfirm() {
            LogoutPresenter presenter = fragmentRef.get();
            if (presenter != null) {
                presenter.onConfirmLogout();
            }
        }

        @Override
        public void onCancel() {
            LogoutPresenter presenter = fragmentRef.get();
            if (presenter != null) {
                presenter.onDialogCancelled();
            }
        }

        private ConfirmationListener(LogoutPresenter presenter) {
            this.fragmentRef = new WeakReference<>(presenter);
        }
    }
}
