/*
 * Creates a fragment through newInstance, which puts the given profile id into a new argument
 * Bundle under the "profileId" key before returning it.
 */
package app.acknowledgement

import android.os.Bundle

class ProfileFragment : AcknowledgementHost() {

    override val profileId: String? = null

    companion object {
        fun newInstance(profileId: String): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            args.putString("profileId", profileId)
            fragment.arguments = args
            return fragment
        }
    }
}
