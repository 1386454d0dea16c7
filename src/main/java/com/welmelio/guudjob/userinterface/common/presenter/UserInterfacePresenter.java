/*
 * Adds nothing to BasePresenter beyond forwarding the context, so every default outcome handler
 * applies unchanged.
 */
package com.welmelio.guudjob.userinterface.common.presenter;

import android.content.Context;

/**
 * Presenter of a screen whose view state is published for the fragment to observe.
 */
public abstract class UserInterfacePresenter extends BasePresenter {

    protected UserInterfacePresenter(Context context) {
        super(context);
    }
}
