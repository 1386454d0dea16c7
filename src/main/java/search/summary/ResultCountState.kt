/*
 * State applied when a result count arrives. It hides progress and shows the header only for a
 * nonzero count.
 */
package search.summary

import ui.presenter.PresenterView
import ui.presenter.ViewState

class ResultCountState(private val count: Int): ViewState() {
	override fun apply(view: PresenterView) {
		super.apply(view)
		view.setProgressVisible(false)

		(view as SearchSummaryView).apply {
			// Example: a count of 0 hides the header, and a count of 3 shows it. Any other value,
			// including a negative one, shows it too.
			if (count == 0)
				setHeaderVisible(false)
			else
				setHeaderVisible(true)
		}
	}

}
