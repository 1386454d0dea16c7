/*
 * Fills one user search row from a UserSearchResult. The child views are looked up once, when the
 * holder is built. Each bind then sets or hides every one of them, so a recycled row shows nothing
 * left over from the user it showed before.
 */
package userlist

import android.view.View
import android.widget.TextView
import app.adapters.BaseViewHolder
import app.support.DistanceFormatter
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.RatingInfo
import com.welmelio.guudjob.android.models.UserSearchResult
import com.welmelio.guudjob.userinterface.views.AvatarView
import com.welmelio.guudjob.userinterface.views.ListRatingValueView
import app.avatar.AvatarItem

class UserViewHolder(itemView: View) : BaseViewHolder<UserSearchResult>(itemView) {

    private val picture: AvatarView = itemView.findViewById(R.id.userResultPicture)
    private val name: TextView = itemView.findViewById(R.id.userResultName)
    private val job: TextView = itemView.findViewById(R.id.userResultJob)
    private val distance: TextView = itemView.findViewById(R.id.userResultDistance)
    private val rating: ListRatingValueView = itemView.findViewById(R.id.userResultRating)

    override fun bind(item: UserSearchResult) {
        // A missing picture becomes an empty string, so the AvatarView always gets an AvatarItem
        // built from the name and the picture.
        picture.item = AvatarItem(item.userName, item.userPicture ?: "")
        name.text = item.userName

        // Job and company are joined when both are known; the line hides when neither is.
        val jobText = listOfNotNull(item.jobName, item.companyName).joinToString(" · ")
        job.text = jobText
        // If only the company is known, the line shows just the company name; if both are null,
        // the joined text is empty and the line is gone.
        job.visibility = if (jobText.isEmpty()) View.GONE else View.VISIBLE

        val meters = item.distanceInMeters
        // Visibility is set on every bind, but the text changes only when there is a distance; a
        // row with no distance keeps its old text, hidden.
        distance.visibility = if (meters == null) View.GONE else View.VISIBLE
        if (meters != null) {
            // DistanceFormatter gets the localized very_far text along with the meters.
            distance.text = DistanceFormatter.format(meters, itemView.resources.getString(R.string.very_far))
        }

        val average = item.ratingAverage
        val count = item.ratingCount
        // The rating shows only when both numbers are present and there is at least one rating.
        // For example, average 4.5 with count 0 sets info to null, which clears any rating left
        // from a recycled row.
        rating.info = if (average != null && count != null && count > 0) RatingInfo(average, count, null) else null
    }
}
