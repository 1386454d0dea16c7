/*
 * Extends ProgressShownState and also hides the search summary header when applied.
 */
package search.summary

import ui.presenter.PresenterView
import ui.presenter.ProgressShownState

class EmptyState: ProgressShownState() {
	override fun apply(view: PresenterView) {
		super.apply(view)
		(view as SearchSummaryView).setHeaderVisible(false)
	}

}
