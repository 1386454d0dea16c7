/*
 * Fragment base that keeps its Presenter in a ViewModel, so the same presenter survives
 * recreation. Between onStart and onStop the fragment is attached as the presenter's view, and it
 * shows the presenter's failures as long toasts. Subclasses supply createPresenter, and they
 * override setProgressVisible and clearViews when they have a progress indicator or hold view
 * references.
 */
package ui.presenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.guudjob.aconnect.R;

/**
 * Creates its presenter once and keeps it across recreation; the view is attached from onStart to
 * onStop, and attaching replays the presenter's current state.
 */
public abstract class PresenterFragment extends Fragment implements PresenterView {

    private Presenter presenter;

    /**
     * Called only while the holder is empty, so once per ViewModel scope and not again after
     * recreation.
     */
    protected abstract Presenter createPresenter();

    public Presenter getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T v(int id) {
        // The cast is unchecked, so a wrong T fails at the call site; requireView throws while no
        // view exists.
        return (T) requireView().findViewById(id);
    }

    /**
     * Drops references to views of the destroyed layout.
     */
    protected void clearViews() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the holder outlives configuration changes and is cleared
        // once the fragment is gone for good.
        PresenterHolder holder = new ViewModelProvider(this).get(PresenterHolder.class);
        if (holder.presenter == null) {
            holder.presenter = createPresenter();
        }
        presenter = holder.presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onStop() {
        // Detached before super.onStop, so a state set later is not applied to a stopped fragment.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base has torn down the view, so subclasses drop stale references.
        clearViews();
    }

    /**
     * Does nothing by default; subclasses with a progress indicator override it.
     */
    @Override
    public void setProgressVisible(boolean visible) {
    }

    @Override
    public void showNetworkError() {
        showMessage(R.string.popup_text_network_error);
    }

    @Override
    public void showGenericError() {
        showMessage(R.string.popup_text_generic_error);
    }

    @Override
    public void showPermissionDenied() {
        showMessage(R.string.error_permission_denied_to_view_resource);
    }

    @Override
    public void showUserBlockedError() {
        showMessage(R.string.popup_text_user_blocked_error);
    }

    @Override
    public void showUserNoLongerExistsError() {
        showMessage(R.string.popup_text_user_no_longer_exists_error);
    }

    private void showMessage(@StringRes int messageRes) {
        // Progress is hidden first, so an error never leaves a spinner running; without a context
        // no toast is shown.
        setProgressVisible(false);
        if (getContext() != null) {
            Toast.makeText(getContext(), messageRes, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Public and static, so the default ViewModelProvider factory can create it by reflection.
     */
    public static class PresenterHolder extends ViewModel {
        /**
         * Package-private and set only in onCreate above.
         */
        Presenter presenter;
    }
}
