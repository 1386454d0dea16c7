package com.welmelio.guudjob.userinterface.rating.creation.regular

import com.welmelio.guudjob.android.models.RegularRating
import com.welmelio.guudjob.android.models.Survey

/**
 * The steps after a regular rating, in the order RegularRatingStateMachine walks them.
 */
sealed class RegularRatingState {
    class StartState : RegularRatingState()
    class NeedsValidationState : RegularRatingState()
    class SurveyState(val rating: RegularRating, val survey: Survey) : RegularRatingState()
    class ExternalProviderState : RegularRatingState()
    class NoProviderState : RegularRatingState()
    class CreateProfileState : RegularRatingState()
    class DoneState : RegularRatingState()
}
