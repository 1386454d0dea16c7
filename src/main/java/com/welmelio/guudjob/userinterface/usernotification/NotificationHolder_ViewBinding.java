/*
 * Looks up the row's four views by id, assigns them to the holder and routes clicks on the parent
 * view to onParentClick. unbind nulls the holder's fields and removes the click listener; a second
 * unbind throws.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.views.AvatarView;

public class NotificationHolder_ViewBinding implements Unbinder {
    private NotificationHolder target;
    /**
     * Kept so unbind can remove the click listener installed here.
     */
    private View parentView;

    public NotificationHolder_ViewBinding(final NotificationHolder target, View source) {
        this.target = target;

        // The message names both the field and the method, so a missing view is reported for both
        // uses.
        View view = Utils.findRequiredView(source, R.id.notification_parent, "field 'parentView' and method 'onParentClick'");
        target.parentView = view;
        this.parentView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks before it calls
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onParentClick();
            }
        });

        // findRequiredViewAsType also checks the view's class and fails on a wrong type.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.notification_image, "field 'imageView'", AvatarView.class);

        target.titleView = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'titleView'", TextView.class);

        target.messageView = Utils.findRequiredViewAsType(source, R.id.notification_message, "field 'messageView'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.parentView = null;

            target.imageView = null;

            target.titleView = null;

            target.messageView = null;

            // Removing the listener stops later clicks from reaching the released holder.
            this.parentView.setOnClickListener(null);
            this.parentView = null;
        }
    }
}
