/*
 * accept takes the showing fragment, letting each row type pick which fragment call to make.
 */
package app.items

import app.timeline.TimelineFragment

/**
 * A row of a timeline; on click it picks its own handling on the fragment that shows it.
 */
interface TimelineItem {

    fun accept(fragment: TimelineFragment)
}
