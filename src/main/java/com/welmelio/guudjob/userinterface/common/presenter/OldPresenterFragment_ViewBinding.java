/*
 * Butter Knife binding for OldPresenterFragment that only remembers its target so that unbind can
 * clear it.
 */
package com.welmelio.guudjob.userinterface.common.presenter;

import android.view.View;

import butterknife.Unbinder;

/**
 * The base fragment binds no views of its own; subclass bindings chain to it.
 */
public class OldPresenterFragment_ViewBinding implements Unbinder {
    private OldPresenterFragment target;

    public OldPresenterFragment_ViewBinding(OldPresenterFragment target, View source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
