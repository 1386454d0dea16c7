/*
 * Applies the inherited progress state, then hides the share-profile content; the view must
 * implement ShareProfileView or the cast throws.
 */
package profile.share

import ui.presenter.PresenterView
import ui.presenter.ProgressShownState

class HideContentState : ProgressShownState() {

    override fun apply(view: PresenterView) {
        super.apply(view)

        val shareProfileView = view as ShareProfileView
        shareProfileView.hideContent()
    }
}
