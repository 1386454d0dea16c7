/*
 * Screen for one profile's rating check. newInstance stores the profile id in the arguments, and
 * createPresenter reads it back to build the presenter.
 */
package app.rating4

import android.os.Bundle

class RateProfileFragment : BaseRatingFragment() {
    override fun createPresenter(): RateProfilePresenter {
        // Both non-null assertions throw if the fragment was not created through newInstance.
        val profileId = arguments!!.getString("profileId")!!
        return RateProfilePresenter(profileId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(profileId: String): RateProfileFragment {
            val fragment = RateProfileFragment()
            val args = Bundle()
            args.putString("profileId", profileId)
            fragment.arguments = args
            return fragment
        }
    }
}
