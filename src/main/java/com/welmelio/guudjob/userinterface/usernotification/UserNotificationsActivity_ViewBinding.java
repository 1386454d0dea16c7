/*
 * Binds the activity's toolbarView to R.id.user_notifications_toolbar, checking that the view is a
 * Toolbar, and clears the field on unbind.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.guudjob.aconnect.R;

public class UserNotificationsActivity_ViewBinding implements Unbinder {
    private UserNotificationsActivity target;

    public UserNotificationsActivity_ViewBinding(UserNotificationsActivity target, View source) {
        this.target = target;

        target.toolbarView = Utils.findRequiredViewAsType(source, R.id.user_notifications_toolbar, "field 'toolbarView'", Toolbar.class);
    }

    @Override
    public void unbind() {
        UserNotificationsActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of silently
        // clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.toolbarView = null;
        }
    }
}
