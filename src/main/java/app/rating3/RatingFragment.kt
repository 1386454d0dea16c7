/*
 * Shows ratings for one user. newInstance stores the user id in the arguments bundle, and the id
 * is read lazily on first use. createPresenter builds a pager for that id and starts its first
 * load at once. getUserFromRating returns the profile's user for acknowledgements and null for
 * PriteNor, and throws for any other kind.
 */
package app.rating3

import android.os.Bundle
import com.welmelio.guudjob.android.models.Acknowledgement
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.PriteNor
import com.welmelio.guudjob.android.models.User
import ratings.BaseRatingsFragment

class RatingFragment : BaseRatingsFragment() {
    /**
     * Throws if the fragment was built without newInstance, because both requireArguments and the
     * !! demand the id.
     */
    private val userId by lazy { requireArguments().getString(ARG_USER_ID)!! }

    companion object {
        private const val ARG_USER_ID = "userId"

        fun newInstance(userId: String): RatingFragment {
            val fragment = RatingFragment()
            val args = Bundle()
            args.putString(ARG_USER_ID, userId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getUserFromRating(rating: GenericRating): User? {
        return when (rating) {
            is Acknowledgement -> rating.profile.user!!
            is PriteNor -> null
            else -> throw RuntimeException("invalid rating kind for this module")
        }
    }

    override fun createPresenter(): UserRatingsPager {
        return UserRatingsPager(userId).also {
            it.reload()
        }
    }
}
