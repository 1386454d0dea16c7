/*
 * Shows the ratings received by one user, whose id travels in the fragment arguments under
 * "userId". The presenter begins loading as soon as it is created, and each rating is mapped to
 * the user it is displayed with.
 */
package rating

import android.os.Bundle
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.OpenRating
import com.welmelio.guudjob.android.models.Rating
import com.welmelio.guudjob.android.models.User
import ratings.BaseRatingsFragment
import ui.presenter.Presenter

class RatingFragment : BaseRatingsFragment() {
    override fun createPresenter(): Presenter {
        // Fails if the fragment was built without newInstance, since both arguments and the id are
        // asserted non-null.
        val args = arguments!!
        val presenter = RatingPresenter(args.getString("userId")!!)
        presenter.reload()
        return presenter
    }

    override fun getUserFromRating(rating: GenericRating): User =
        when (rating) {
            is Rating -> rating.profile.user!!
            is OpenRating -> {
                // An open rating carries only a full name, so a bare User holding that name stands
                // in.
                val user = User()
                user.setName(rating.ratedUserFullName)
                user
            }
            else -> throw RuntimeException("unknown rating kind")
        }

    companion object {
        fun newInstance(userId: String): RatingFragment {
            val args = Bundle()
            args.putString("userId", userId)
            val fragment = RatingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
