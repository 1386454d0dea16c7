/*
 * Turns each step of the rating flow into calls on the form fragment. Every step has its own
 * apply, which shows or hides the form and progress, fills the form or opens the next screen. The
 * presenter calls apply on every change of step. SurveyState carries the sent rating and survey
 * that its screen needs.
 */
package com.welmelio.guudjob.userinterface.rating.creation.regular

import com.welmelio.guudjob.android.models.RegularRating
import com.welmelio.guudjob.android.models.Survey

/**
 * The steps of a regular rating: loading and filling in the form, sending it, then the screens
 * after it in the order RegularRatingStateMachine walks them. The presenter keeps its current
 * step and applies it to the screen each time the screen attaches.
 */
sealed class RegularRatingState {

    abstract fun apply(fragment: CreateRegularRatingFragment)

    class LoadingState : RegularRatingState() {
        override fun apply(fragment: CreateRegularRatingFragment) {
            // The form stays hidden until the configuration is there to fill it.
            fragment.setMainVisible(false)
            fragment.showProgress()
        }
    }

    class StartState : RegularRatingState() {
        override fun apply(fragment: CreateRegularRatingFragment) {
            fragment.hideProgress()
            fragment.setMainVisible(true)
            // The form is filled before notifyConfigured runs.
            fragment.populateView()
            fragment.notifyConfigured()
        }
    }

    class SubmittingState : RegularRatingState() {
        override fun apply(fragment: CreateRegularRatingFragment) {
            // Unlike loading, the filled form stays visible under the progress while the rating is
            // sent.
            fragment.setMainVisible(true)
            fragment.populateView()
            fragment.showProgress()
        }
    }

    class NeedsValidationState : RegularRatingState() {
        override fun apply(fragment: CreateRegularRatingFragment) {
            // Each step after sending hides the progress before opening its screen.
            fragment.hideProgress()
            fragment.openValidation()
        }
    }

    class SurveyState(val rating: RegularRating, val survey: Survey) : RegularRatingState() {
        override fun apply(fragment: CreateRegularRatingFragment) {
            fragment.hideProgress()
            fragment.openRecognitionSurvey(survey, rating)
        }
    }

    class ExternalProviderState : RegularRatingState() {
        override fun apply(fragment: CreateRegularRatingFragment) {
            fragment.hideProgress()
            fragment.openSuccessScreen()
        }
    }

    class NoProviderState : RegularRatingState() {
        override fun apply(fragment: CreateRegularRatingFragment) {
            fragment.hideProgress()
            fragment.openRegularSuccess()
        }
    }

    class CreateProfileState : RegularRatingState() {
        override fun apply(fragment: CreateRegularRatingFragment) {
            fragment.hideProgress()
            fragment.openCreateProfile()
        }
    }

    class DoneState : RegularRatingState() {
        override fun apply(fragment: CreateRegularRatingFragment) {
            // The last step closes the screen without touching the progress.
            fragment.finish()
        }
    }
}
