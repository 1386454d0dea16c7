/*
 * Base dialog-capable fragment that gets its presenter from a ViewModel scoped to itself. The same
 * presenter instance therefore survives configuration changes while the fragment is rebuilt.
 */
package com.welmelio.guudjob.userinterface.common.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates its presenter once and keeps it across recreation. The presenter is attached from
 * onStart to onStop; each attach redraws the views from the presenter through refreshViews.
 * Shown as a dialog only when not added to a container.
 */
public abstract class OldPresenterFragment extends DialogFragment {

    protected OldPresenter presenter;

    protected abstract OldPresenter createPresenter();

    /**
     * Redraws the views from the presenter's current data.
     */
    protected void refreshViews() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel outlives configuration changes, so createPresenter runs only when the
        // holder is new; after rotation the existing presenter is reused.
        PresenterHolder holder = new ViewModelProvider(this).get(PresenterHolder.class);
        if (holder.presenter == null) {
            holder.presenter = createPresenter();
        }
        presenter = holder.presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching before refreshViews lets the redraw read a presenter whose view is already
        // set.
        presenter.attachView(this);
        refreshViews();
    }

    @Override
    public void onStop() {
        // Detaching before super.onStop leaves view null for anything the presenter does while the
        // fragment is stopped.
        presenter.detachView();
        super.onStop();
    }

    public static class PresenterHolder extends ViewModel {
        OldPresenter presenter;
    }
}
