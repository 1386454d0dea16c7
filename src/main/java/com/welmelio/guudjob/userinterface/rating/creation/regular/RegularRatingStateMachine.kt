/*
 * Picks the next step of the regular rating creation flow from the current state, the rating and
 * an optional survey. The full order is start, validation, survey, provider, create profile and
 * done. Each private helper either returns its own step or falls through to a later one, so steps
 * that don't apply are skipped. The machine keeps no state between calls, and every call returns a
 * new state object.
 */
package com.welmelio.guudjob.userinterface.rating.creation.regular

import com.welmelio.guudjob.android.models.RegularRating
import com.welmelio.guudjob.android.models.Survey
import com.welmelio.guudjob.userinterface.rating.creation.regular.RegularRatingState.CreateProfileState
import com.welmelio.guudjob.userinterface.rating.creation.regular.RegularRatingState.DoneState
import com.welmelio.guudjob.userinterface.rating.creation.regular.RegularRatingState.ExternalProviderState
import com.welmelio.guudjob.userinterface.rating.creation.regular.RegularRatingState.NeedsValidationState
import com.welmelio.guudjob.userinterface.rating.creation.regular.RegularRatingState.NoProviderState
import com.welmelio.guudjob.userinterface.rating.creation.regular.RegularRatingState.StartState
import com.welmelio.guudjob.userinterface.rating.creation.regular.RegularRatingState.SurveyState

class RegularRatingStateMachine {

    private fun startState(rating: RegularRating, survey: Survey?): RegularRatingState
        = if (rating.needsValidation()) NeedsValidationState()
                else surveyState(rating, survey)

    private fun providerState(rating: RegularRating): RegularRatingState
        = if (rating.externalRatingProvider != null) ExternalProviderState()
                else NoProviderState()

    /**
     * A null survey or one with no blocks skips straight to the provider step; for example, a
     * survey with zero blocks goes to ExternalProviderState when the rating has an external
     * provider.
     */
    private fun surveyState(rating: RegularRating, survey: Survey?): RegularRatingState
            = if (survey == null || survey.blocks.isEmpty()) providerState(rating)
                else SurveyState(rating, survey)

    private fun profileState(rating: RegularRating, survey: Survey?) =
            if (rating.canShowCreateProfile) CreateProfileState()
            else DoneState()

    fun nextState(state: RegularRatingState, rating: RegularRating, survey: Survey?): RegularRatingState {
        // The else branch catches DoneState and any other state, so asking for a step after the
        // end keeps returning DoneState.
        return when(state) {
            is StartState -> startState(rating, survey)
            is NeedsValidationState -> surveyState(rating, survey)
            is SurveyState -> providerState(rating)
            is NoProviderState, is ExternalProviderState -> profileState(rating, survey)
            is CreateProfileState -> DoneState()
            else -> DoneState()
        }
    }
}
