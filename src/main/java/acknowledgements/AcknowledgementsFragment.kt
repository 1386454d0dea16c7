/*
 * Lists the acknowledgements a profile has received on the paged BaseRatingsFragment. newInstance
 * stores the profile id, and createPresenter builds an AcknowledgementsPresenter from it, starting
 * its first load before handing it over.
 */
package acknowledgements

import android.os.Bundle
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.User
import ratings.BaseRatingsFragment

/**
 * All acknowledgements received by a profile, page by page.
 */
class AcknowledgementsFragment : BaseRatingsFragment() {

    override fun createPresenter(): AcknowledgementsPresenter {
        // Throws if the fragment was not created by newInstance.
        val presenter = AcknowledgementsPresenter(requireArguments().getString("profileId")!!)
        // Loading begins as the presenter is made, before the base fragment uses it.
        presenter.reload()
        return presenter
    }

    /**
     * Each row shows who gave the rating.
     */
    override fun getUserFromRating(rating: GenericRating): User = rating.ratingUser

    companion object {
        fun newInstance(profileId: String): AcknowledgementsFragment {
            val args = Bundle()
            args.putString("profileId", profileId)
            val fragment = AcknowledgementsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
