/*
 * Asks the presenter for the next page whenever a scroll leaves the list at its bottom, as judged
 * by ColorResources.isAtBottom.
 */
package ratings

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.ColorResources
import java.lang.ref.WeakReference

class PaginationScrollListener(presenter: RatingsPresenter) :
        RecyclerView.OnScrollListener() {
    /**
     * A weak reference, so the listener does not keep the presenter alive.
     */
    private val presenterRef = WeakReference(presenter)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = recyclerView.layoutManager
        if (ColorResources.isAtBottom(layoutManager as LinearLayoutManager)) {
            presenterRef.get()?.loadNextPage()
        }
    }
}
