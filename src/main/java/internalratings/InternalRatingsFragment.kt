/*
 * Lists a profile's internal ratings by plugging a presenter into BaseRatingsFragment. newInstance
 * stores the profile id in the arguments. createPresenter reads that id back and starts the first
 * load before returning the presenter.
 */
package internalratings

import android.os.Bundle
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.User
import ratings.BaseRatingsFragment

/**
 * All internal ratings received by a profile, page by page.
 */
class InternalRatingsFragment : BaseRatingsFragment() {

    override fun createPresenter(): InternalRatingsPresenter {
        // Throws if the fragment was not created by newInstance.
        val presenter = InternalRatingsPresenter(requireArguments().getString("profileId")!!)
        // Loading starts as soon as the presenter is made, before the base fragment gets it.
        presenter.reload()
        return presenter
    }

    /**
     * Each row shows who gave the rating.
     */
    override fun getUserFromRating(rating: GenericRating): User = rating.ratingUser

    companion object {
        fun newInstance(profileId: String): InternalRatingsFragment {
            val args = Bundle()
            // The key must match the one read in createPresenter.
            args.putString("profileId", profileId)
            val fragment = InternalRatingsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
