/*
 * Wraps a survey Rating and its non-null user as a row of view type TYPE_SURVEY.
 */
package app.rating.wrapper

import com.welmelio.guudjob.android.models.Rating
import com.welmelio.guudjob.android.models.User

class SurveyValue(
    val user: User,
    val rating: Rating
) : RatingEvent() {

    override val viewType: Int = TYPE_SURVEY
}
