/*
 * Snapshot of count and liked flag that, when applied, updates the view and hides progress.
 */
package app.like

import ui.presenter.PresenterView
import ui.presenter.ViewState

class LikeState(
    private val likeCount: Int,
    private val liked: Boolean
) : ViewState() {
    /**
     * The view must implement LikeStateListener or the cast throws.
     */
    override fun apply(view: PresenterView) {
        super.apply(view)
        (view as LikeStateListener).updateLikeState(likeCount, liked)
        view.setProgressVisible(false)
    }
}
