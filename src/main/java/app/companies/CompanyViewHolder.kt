/*
 * Fills one company row from a CompanySearchResult. The views are looked up once, when the holder
 * is built, and each bind call then overwrites them. bind runs six independent steps, and each one
 * reads one or two fields of the result and sets a single view. The distance container's
 * visibility and the distance text both depend on whether distanceInMeters is null.
 */
package app.companies

import android.view.View
import android.widget.TextView
import app.adapters.BaseViewHolder
import app.support.DistanceFormatter
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.CompanySearchResult
import com.welmelio.guudjob.android.models.RatingInfo
import com.welmelio.guudjob.userinterface.views.AvatarView
import com.welmelio.guudjob.userinterface.views.ListRatingValueView
import app.avatar.AvatarItem

/**
 * ViewHolder showing company information.
 *
 * This class expects to be implemented in a views using the `item_company` layout resource.
 *
 * @param itemView The view created by the factory.
 */
class CompanyViewHolder(itemView: View) : BaseViewHolder<CompanySearchResult>(itemView) {

    /*
     * References to UI components
     */
    private val picture: AvatarView = itemView.findViewById<View>(R.id.companyPicture) as AvatarView
    private val name: TextView = itemView.findViewById<View>(R.id.companyName) as TextView
    private val distanceContainer: View = itemView.findViewById<View>(R.id.distanceContainer) as View
    private val distance: TextView = itemView.findViewById<View>(R.id.distance) as TextView
    private val address: TextView = itemView.findViewById<View>(R.id.address) as TextView
    private val rating: ListRatingValueView = itemView.findViewById<View>(R.id.rating) as ListRatingValueView

    /*
     * Bind methods
     */

    @Suppress("SENSELESS_COMPARISON")
    private fun bindAddress(result: CompanySearchResult) {
        address.run {
            text = result.companyAddress
        }
    }

    private fun bindDistanceVisibility(result: CompanySearchResult) {
        distanceContainer.run {
            // When there is no distance the whole container is hidden, so it does not matter that
            // bindDistance then leaves the distance text unchanged.
            visibility = if (result.distanceInMeters == null) View.GONE else View.VISIBLE
        }
    }

    @Suppress("SENSELESS_COMPARISON")
    private fun bindDistance(result: CompanySearchResult) {
        result.distanceInMeters?.run {
            distance.run {
                // Inside these run blocks, toInt is called on the distance and resources belongs
                // to the TextView. The very_far string goes to DistanceFormatter together with the
                // distance as a whole number.
                text = DistanceFormatter.format(toInt(), resources.getString(R.string.very_far))
            }
        }
    }

    @Suppress("SENSELESS_COMPARISON")
    private fun bindName(result: CompanySearchResult) {
        name.run {
            text = result.companyName
        }
    }

    @Suppress("SENSELESS_COMPARISON")
    private fun bindPicture(result: CompanySearchResult) {
        picture.run {
            // A missing picture becomes an empty string, so AvatarItem always gets a non-null
            // value along with the name.
            item = AvatarItem(result.companyName, result.companyPicture ?: "")
        }
    }

    @Suppress("SENSELESS_COMPARISON")
    private fun bindRating(result: CompanySearchResult) {
        rating.run {
            val average = result.ratingAverage
            val count = result.ratingCount
            // A rating is shown only when both values are present and count is above zero. For
            // example, average 4.5 with count 0 clears the rating view, just as missing values do.
            info = if (average != null && count != null && count > 0) {
                RatingInfo(
                    average.toDouble(),
                    count,
                    null
                )
            } else {
                null
            }
        }
    }

    /*
     * Public methods
     */

    override fun bind(searchResult: CompanySearchResult) {
        bindPicture(searchResult)
        bindName(searchResult)
        bindDistanceVisibility(searchResult)
        bindDistance(searchResult)
        bindAddress(searchResult)
        bindRating(searchResult)
    }
}
