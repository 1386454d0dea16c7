/*
 * Computes the next step of the rating flow from the current state and the server result. After a
 * submission, the flow shows extra questions if there are any, then a provider or user-name rating
 * screen, then either create-profile or finished. Create-profile always leads to finished.
 */
package app.rating6

import app.rating6.RatingViewModel.ResultData
import app.rating6.RatingViewModel.UIData

class RatingStateReducer {
    private fun userNameOrEmpty(uiData: UIData) = uiData.userName ?: ""

    /**
     * Points are truncated toward zero, so 7.9 becomes 7, and null gives 0.
     */
    private fun pointsOf(result: ResultData) = result.points?.toInt() ?: 0

    private fun reduceWithQuestions(result: ResultData, uiData: UIData): RatingState {
        // An empty question list counts the same as null and goes straight to the provider check.
        return if (result.questions != null && result.questions.isNotEmpty()) {
            ExtraQuestionsState(result.ratingId, result.questions)
        } else {
            reduceWithProvider(result, uiData)
        }
    }

    private fun reduceWithProvider(result: ResultData, uiData: UIData): RatingState {
        return if (result.externalProvider != null) {
            ProviderRatingState(pointsOf(result), result.externalProvider)
        } else {
            UserNameRatingState(pointsOf(result), userNameOrEmpty(uiData))
        }
    }

    private fun reduceFinished(result: ResultData): RatingState {
        return if (result.showCreateProfile) CreateProfileState() else FinishedState()
    }

    // Moves the flow one step forward after a rating was sent.
    fun reduce(state: RatingState, uiData: UIData, result: ResultData): RatingState {
        // LoadingState, FinishedState or any other unlisted state throws. Callers must therefore
        // reduce only after a submission has started.
        return when (state) {
            is SubmittingState -> reduceWithQuestions(result, uiData)
            is ExtraQuestionsState -> reduceWithProvider(result, uiData)
            is ProviderRatingState, is UserNameRatingState -> reduceFinished(result)
            is CreateProfileState -> FinishedState()
            else -> throw IllegalArgumentException("should not pass $state as an input state")
        }
    }
}
