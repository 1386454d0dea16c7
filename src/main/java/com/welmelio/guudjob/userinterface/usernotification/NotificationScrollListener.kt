/*
 * Scroll callback that asks the fragment's view model for the next page whenever the last list
 * item is visible, whatever the scroll direction or distance.
 */
package com.welmelio.guudjob.userinterface.usernotification

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.isLastItemVisible

class NotificationScrollListener(private val fragment: UserNotificationsFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The list must use a LinearLayoutManager, or this cast throws.
        val llManager = recyclerView.layoutManager as LinearLayoutManager
        if (llManager.isLastItemVisible()) {
            fragment.viewModel.loadMore()
        }
    }
}
