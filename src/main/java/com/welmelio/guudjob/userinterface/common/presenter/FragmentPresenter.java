/*
 * Adds no behaviour of its own and only passes the context up to BasePresenter.
 */
package com.welmelio.guudjob.userinterface.common.presenter;

import android.content.Context;

/**
 * Presenter of a screen that renders a state object held by its subclass.
 */
public abstract class FragmentPresenter extends BasePresenter {

    protected FragmentPresenter(Context context) {
        super(context);
    }
}
