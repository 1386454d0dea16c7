/*
 * Screen for one profile's acknowledge check. newInstance stores the profile id in the arguments,
 * and createPresenter reads it back to build the presenter.
 */
package app.rating4

import android.os.Bundle

class AcknowledgeProfileFragment : BaseRatingFragment() {
    override fun createPresenter(): AcknowledgeProfilePresenter {
        // Both non-null assertions throw if the fragment was not created through newInstance with
        // a profile id.
        val profileId = arguments!!.getString("profileId")!!
        return AcknowledgeProfilePresenter(profileId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(profileId: String): AcknowledgeProfileFragment {
            val fragment = AcknowledgeProfileFragment()
            val args = Bundle()
            args.putString("profileId", profileId)
            fragment.arguments = args
            return fragment
        }
    }
}
