package app.adapter

/**
 * Receives taps on the rows of a list adapter.
 */
interface CompanyClickListener<T> {
    fun onItemClick(item: T)
}
