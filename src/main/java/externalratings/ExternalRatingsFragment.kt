/*
 * Lists a profile's regular ratings by plugging a presenter into BaseRatingsFragment. newInstance
 * stores the profile id in the arguments. createPresenter reads that id back and starts the first
 * load before returning the presenter.
 */
package externalratings

import android.os.Bundle
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.User
import ratings.BaseRatingsFragment

/**
 * All regular ratings received by a profile, page by page.
 */
class ExternalRatingsFragment : BaseRatingsFragment() {

    override fun createPresenter(): ExternalRatingsPresenter {
        // Throws if the fragment was not created by newInstance.
        val presenter = ExternalRatingsPresenter(requireArguments().getString("profileId")!!)
        // Loading starts as soon as the presenter is made, before the base fragment gets it.
        presenter.reload()
        return presenter
    }

    /**
     * Each row shows who gave the rating.
     */
    override fun getUserFromRating(rating: GenericRating): User = rating.ratingUser

    companion object {
        fun newInstance(profileId: String): ExternalRatingsFragment {
            val args = Bundle()
            // The key must match the one read in createPresenter.
            args.putString("profileId", profileId)
            val fragment = ExternalRatingsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
