/*
 * Base for result rows. Subclasses supply the viewType the adapter uses to choose a holder.
 */
package app.models.search

/**
 * A row of a result list; viewType picks the holder that shows it.
 */
abstract class SearchResultItem {
    abstract val viewType: Int
}
