/*
 * Adds nothing to BasePresenter; the constructor only forwards the context.
 */
package com.welmelio.guudjob.userinterface.common.presenter;

import android.content.Context;

/**
 * Presenter of a list screen whose rows are loaded by its subclass.
 */
public abstract class Presenter extends BasePresenter {

    protected Presenter(Context context) {
        super(context);
    }
}
