/*
 * The contract for one home pager page: a display title and a factory for the fragment the pager
 * shows.
 */
package app.home.tabs

import androidx.fragment.app.Fragment

interface HomeTab {
    val title: String

    fun createFragment(): Fragment
}
