/*
 * Base for callback objects that pass account-level failures to an OldPresenter without keeping
 * the presenter reachable. The presenter is wrapped in a WeakReference at construction. Each
 * handler reads the reference once and calls the matching presenter method only if the presenter
 * is still alive. A callback that arrives after the presenter is gone therefore does nothing.
 * Subclasses reach the same reference through getView for their own results.
 */
package app.rating;

import androidx.annotation.NonNull;

import com.welmelio.guudjob.userinterface.common.presenter.OldPresenter;

import java.lang.ref.WeakReference;

/**
 * Holds a presenter weakly, so pending callbacks and tasks do not keep it alive; getView().get()
 * is null once it is collected.
 */
public abstract class WeakPresenterHolder {

    private final WeakReference<OldPresenter> view;

    protected WeakPresenterHolder(@NonNull OldPresenter presenter) {
        this.view = new WeakReference<>(presenter);
    }

    protected WeakReference<OldPresenter> getView() {
        return view;
    }

    /*
     * Account-level outcomes go to the presenter's own handlers.
     */

    public void onAuthenticationFailure() {
        // The reference is read once into a local, which keeps the presenter reachable until the
        // call. It cannot be cleared between the null check and the call; the handlers below
        // follow the same pattern.
        OldPresenter presenter = view.get();
        if (presenter != null) presenter.onAuthenticationFailure();
    }

    /**
     * Only the email is passed on.
     */
    public void onNeedToConfirmMail(String userId, String email, String accessToken, String refreshToken) {
        OldPresenter presenter = view.get();
        if (presenter != null) presenter.onConfirmEmail(email);
    }

    public void onUserBlocked() {
        OldPresenter presenter = view.get();
        if (presenter != null) presenter.onUserBlocked();
    }

    public void onUserBanned() {
        OldPresenter presenter = view.get();
        if (presenter != null) presenter.onUserBanned();
    }

    public void onForbiddenFailure() {
        OldPresenter presenter = view.get();
        if (presenter != null) presenter.onForbiddenFailure();
    }

    public void onUserNoLongerExists() {
        OldPresenter presenter = view.get();
        if (presenter != null) presenter.onUserNoLongerExists();
    }
}
