/*
 * Binding for PrivateWarningView: the constructor finds the required icon and routes its clicks,
 * debounced, to onIconClick; unbind removes that click listener.
 */
package com.welmelio.guudjob.userinterface.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.guudjob.aconnect.R;

public class PrivateWarningView_ViewBinding implements Unbinder {
    private PrivateWarningView target;

    private View privateWarningIconView;

    public PrivateWarningView_ViewBinding(PrivateWarningView target, View source) {
        this.target = target;

        View view;
        // Throws if the icon id is missing from source; the text names the bound method for that
        // error message.
        view = Utils.findRequiredView(source, R.id.private_warning_icon, "method 'onIconClick'");
        privateWarningIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onIconClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Unbind works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        privateWarningIconView.setOnClickListener(null);
        privateWarningIconView = null;
    }
}
