/*
 * Screen for one profile's internal rating check. newInstance stores the profile id in the
 * arguments, and createPresenter reads it back to build the presenter.
 */
package app.rating4

import android.os.Bundle

class InternalRateProfileFragment : BaseRatingFragment() {
    override fun createPresenter(): InternalRateProfilePresenter {
        // Both non-null assertions throw if the fragment was not created through newInstance with
        // a profile id.
        val profileId = arguments!!.getString("profileId")!!
        return InternalRateProfilePresenter(profileId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(profileId: String): InternalRateProfileFragment {
            val fragment = InternalRateProfileFragment()
            val args = Bundle()
            args.putString("profileId", profileId)
            fragment.arguments = args
            return fragment
        }
    }
}
