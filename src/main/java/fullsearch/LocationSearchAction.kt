/*
 * A view state that, when applied, hands its coordinates and query to the view as a search
 * request. The view must implement SearchRequestListener or the cast throws.
 */
package fullsearch

import ui.presenter.PresenterView
import ui.presenter.ViewState

class LocationSearchAction(private val latitude: Double?, private val longitude: Double?, private val query:String?) : ViewState() {
    override fun apply(view: PresenterView) {
        super.apply(view)

        (view as SearchRequestListener).onSearchRequested(latitude, longitude, query)
    }
}
