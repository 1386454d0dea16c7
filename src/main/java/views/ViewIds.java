/*
 * Exposes four resource ids of the notifications list layout as static fields, each equal to its
 * R.id value.
 */
package views;

import com.guudjob.aconnect.R;

/**
 * Integer view ID constants of the notifications list layout.
 */
public final class ViewIds {
    public static final int emptyView = R.id.emptyView;
    public static final int notificationsRecyclerView = R.id.notificationsRecyclerView;
    public static final int progressContainer = R.id.progressContainer;
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
}
