/*
 * Wraps an OpenRating and its non-null user as a row of view type 1, which is TYPE_RATING.
 */
package app.rating.wrapper

import com.welmelio.guudjob.android.models.OpenRating
import com.welmelio.guudjob.android.models.User

class RatingValue(
    val user: User,
    val rating: OpenRating
) : RatingEvent() {

    override val viewType = 1;

}
