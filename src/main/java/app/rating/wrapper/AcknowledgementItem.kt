/*
 * Row model that pairs an InternalRating with an optional user and uses view type 2, which matches
 * TYPE_ACKNOWLEDGEMENT.
 */
package app.rating.wrapper

import com.welmelio.guudjob.android.models.InternalRating
import com.welmelio.guudjob.android.models.User

class AcknowledgementItem(
    val user: User?,
    val acknowledgement: InternalRating
) : RatingEvent() {

    override val viewType = 2;

}
