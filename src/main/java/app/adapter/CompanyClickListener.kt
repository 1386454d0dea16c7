/*
 * Each default forwards the tap one step, from dispatch to onItemClick to onItemSelected to
 * onCompanyClick, which does nothing; overriding one method handles the tap there.
 */
package app.adapter

/**
 * Told when a list row is tapped. Adapters call dispatch; screens override it or one of the
 * names they use for the same event.
 */
interface CompanyClickListener<T> {

    fun dispatch(item: T) = onItemClick(item)

    fun onItemClick(item: T) = onItemSelected(item)

    fun onItemSelected(item: T) = onCompanyClick(item)

    fun onCompanyClick(item: T) {}
}
