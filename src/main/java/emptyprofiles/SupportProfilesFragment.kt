/*
 * A fragment that only inflates a fixed layout, used for the support account in place of
 * professional profiles. It has no arguments and no state.
 */
package emptyprofiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R

/**
 * User detail page shown in place of the professional profiles for the support account, which
 * has none.
 */
class SupportProfilesFragment : Fragment() {

    companion object {
        fun newInstance(): SupportProfilesFragment = SupportProfilesFragment()
    }

    /**
     * Passes false for attachToRoot because the fragment manager attaches the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_support_profiles, container, false)
}
