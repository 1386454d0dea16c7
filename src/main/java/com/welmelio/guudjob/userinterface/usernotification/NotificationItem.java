/*
 * Base for notification list entries: a row view type and a click action.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import navigation.NotificationActionListener;

abstract class NotificationItem {
    abstract int getViewType();

    abstract void handleAction(NotificationActionListener actionListener);
}
