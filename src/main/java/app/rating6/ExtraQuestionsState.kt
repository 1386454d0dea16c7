/*
 * Rating-flow step carrying follow-up questions for the rating with ratingId.
 */
package app.rating6

import com.welmelio.guudjob.android.models.Question

class ExtraQuestionsState(
    val ratingId: String,
    val questions: List<Question>
) : RatingState()
