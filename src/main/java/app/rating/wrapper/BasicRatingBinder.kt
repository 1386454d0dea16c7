/*
 * Writes the name, date and comment views that the rating holders share, and those holders call it
 * before they fill their own views. Its set methods only store values, and nothing is drawn until
 * bindUser or bindRating is called.
 */
package app.rating.wrapper

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.PriteNor
import com.welmelio.guudjob.android.models.User
import java.util.Date

class BasicRatingBinder(itemView: View) : RatingEventListener {

    private var user: User? = null
    private var rating: GenericRating? = null
    private var listener: ActionEvent? = null

    private val nameView = itemView.findViewById(R.id.name) as TextView
    private val dateView = itemView.findViewById(R.id.date) as TextView
    private val commentView = itemView.findViewById(R.id.comment) as TextView

    override fun setSelectionListener(listener: ActionEvent) {
        this.listener = listener
    }

    override fun setRating(rating: GenericRating?) {
        this.rating = rating
    }

    override fun bindUser(user: User) {
        nameView.text = user.fullName
    }

    override fun bindRating(rating: GenericRating) {
        bindDate(rating)
        bindComment(rating)

        // Group acknowledgements take the group name, falling back to ratingUser.name, and this
        // replaces any name that bindUser wrote.
        if (rating is PriteNor) {
            nameView.text = rating.groupName ?: rating.ratingUser.name
        }
    }

    override fun setUser(user: User?) {
        this.user = user
    }

    private fun bindDate(rating: GenericRating) {
        // A null time leaves the date view unset. Otherwise the span is measured against the clock
        // at bind time, so the text reflects when the row was bound.
        rating.time?.let {
            val relativeTime = DateUtils.getRelativeTimeSpanString(
                it.time,
                Date().time,
                DateUtils.SECOND_IN_MILLIS,
                524288
            )

            dateView.text = relativeTime
        }
    }

    private fun bindComment(rating: GenericRating) {
        commentView.text = rating.comment
    }

}
