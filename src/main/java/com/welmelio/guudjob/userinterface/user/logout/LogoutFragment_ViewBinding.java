/*
 * Wires the fragment's progressView to R.id.logout_progress on bind and clears it on unbind, on
 * top of the parent class's bindings.
 */
package com.welmelio.guudjob.userinterface.user.logout;

import android.view.View;

import butterknife.internal.Utils;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment_ViewBinding;

public class LogoutFragment_ViewBinding extends OldPresenterFragment_ViewBinding {
    private LogoutFragment target;

    public LogoutFragment_ViewBinding(LogoutFragment target, View source) {
        super(target, source);
        this.target = target;

        // Fails at bind time if the layout has no logout_progress view.
        target.progressView = Utils.findRequiredView(source, R.id.logout_progress, "field 'progressView'");
    }

    @Override
    public void unbind() {
        LogoutFragment target = this.target;
        // target also serves as the bound flag, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.progressView = null;

            super.unbind();
        }
    }
}
