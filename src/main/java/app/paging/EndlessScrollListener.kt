/*
 * Watches a RecyclerView with a linear layout manager. It calls one callback when an upward scroll
 * nears the top and another when a downward scroll nears the end. Loading is off until enable() is
 * called, and bottom loads also need setHasMore(true). After one callback fires, no other fires
 * until the scroll state returns to idle or a new drag starts. Callbacks are posted to the view
 * rather than run inside the scroll callback.
 */
package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener(
    private val loadMoreThreshold: Int,
    private val loadMoreAtTopListener: () -> Unit,
    private val loadMoreAtBottomListener: () -> Unit,
) : RecyclerView.OnScrollListener() {

    private var loadingEnabled = false
    private var hasMore = false

    // Re-armed when scrolling stops or a new drag starts, so only one load fires per scroll.
    private var triggerReady = true

    /**
     * A threshold of 0 is allowed; a load then fires only when the first or the last item itself
     * is visible.
     */
    init {
        if (loadMoreThreshold < 0) {
            throw IllegalArgumentException("Load more threshold must not be negative")
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_DRAGGING -> triggerReady = true
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!loadingEnabled) {
            return
        }

        // GridLayoutManager subclasses LinearLayoutManager and passes this check. Any other
        // manager throws on the first scroll while loading is enabled.
        when (val layoutManager = recyclerView.layoutManager) {
            is LinearLayoutManager -> checkThreshold(dy, layoutManager, recyclerView)
            else -> throw IllegalStateException("EndlessScrollListener supports only LinearLayoutManager")
        }
    }

    private fun checkThreshold(
        dy: Int,
        layoutManager: LinearLayoutManager,
        view: RecyclerView
    ) {
        when {
            !loadingEnabled -> return
            // A dy of 0 counts as downward, so a layout pass that reports no movement can also
            // start a bottom load. Top loads do not depend on hasMore.
            dy >= 0 && hasMore -> checkBottom(layoutManager, view)
            dy < 0 -> checkTop(layoutManager, view)
        }
    }

    private fun checkBottom(layoutManager: LinearLayoutManager, view: RecyclerView) {
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        val itemCount = view.adapter?.itemCount ?: 0
        // With 50 items and a threshold of 5, this fires once the position from findLastVisibleItemPosition() reaches 44.
        if (triggerReady && lastVisiblePosition >= itemCount - 1 - loadMoreThreshold) {
            triggerReady = false
            // Posting defers the callback until after this scroll callback returns, because
            // RecyclerView rejects adapter changes made during a scroll callback.
            view.post { loadMoreAtBottomListener() }
        }
    }

    private fun checkTop(layoutManager: LinearLayoutManager, view: RecyclerView) {
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        // With a threshold of 5, this fires once the first visible position is 5 or lower.
        if (triggerReady && firstVisiblePosition <= loadMoreThreshold) {
            triggerReady = false
            view.post { loadMoreAtTopListener() }
        }
    }

    /**
     * While disabled, onScrolled returns at once, so no callback fires and the layout manager is
     * not checked.
     */
    fun disable() {
        loadingEnabled = false
    }

    fun enable() {
        loadingEnabled = true
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }
}
