/*
 * Passes the end-of-list check on to ColorResources.isScrolledToEnd with the given layout manager.
 */
package app.util

import androidx.recyclerview.widget.LinearLayoutManager
import app.support.ColorResources

object CardUtils {

    fun isLastItemVisible(layoutManager: LinearLayoutManager): Boolean = ColorResources.isScrolledToEnd(layoutManager)
}
