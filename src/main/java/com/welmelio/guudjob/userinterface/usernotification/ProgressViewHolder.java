/*
 * Holder for the progress row. It shows a static layout, so binding an item changes nothing.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.view.View;

class ProgressViewHolder extends NotificationViewHolder {

    ProgressViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView() {}

}
