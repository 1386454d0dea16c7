/*
 * View state that switches off the loading indicator and renders the loaded progress. apply
 * expects a UserProgressFragment, because the cast throws for any other view.
 */
package com.welmelio.guudjob.userinterface.common.userprogress

import com.welmelio.guudjob.android.models.UserProgress
import ui.presenter.PresenterView
import ui.presenter.ViewState

/**
 * Ends progress and hands the loaded progress to a UserProgressFragment.
 */
class UserProgressState(private val progress: UserProgress) : ViewState() {

    override fun apply(view: PresenterView) {
        super.apply(view)
        view.setProgressVisible(false)
        (view as UserProgressFragment).showProgress(progress)
    }
}
