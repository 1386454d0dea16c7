/*
 * Callback that starts a search with optional coordinates and an optional query.
 */
package fullsearch

interface SearchRequestListener {
    fun onSearchRequested(latitude: Double?, longitude: Double?, query:String?)
}
