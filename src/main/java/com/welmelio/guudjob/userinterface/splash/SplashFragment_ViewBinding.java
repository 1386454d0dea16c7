/*
 * Binds SplashFragment's logoView on top of the base binding and clears it again; the lookup by id
 * fails when the view is absent or not an ImageView.
 */
package com.welmelio.guudjob.userinterface.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment_ViewBinding;

public class SplashFragment_ViewBinding extends OldPresenterFragment_ViewBinding {
    private SplashFragment target;

    public SplashFragment_ViewBinding(SplashFragment target, View source) {
        super(target, source);

        this.target = target;

        target.logoView = Utils.findRequiredViewAsType(source, R.id.splash_guudjob_logo, "field 'logoView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashFragment target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logoView = null;

        super.unbind();
    }
}
