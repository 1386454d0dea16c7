/*
 * Lets another component show or hide the home search content.
 */
package home

interface SearchVisibilityListener {

    fun setSearchVisible(visible: Boolean)
}
