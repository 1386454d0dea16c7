/*
 * Shows one profile's job name, company, address, avatar and description, reading the profile id
 * from the fragment arguments set by newInstance. When the activity is created, the fragment
 * builds its view model through the factory and observes the profile resource for as long as its
 * view exists. Each emitted state goes through handleState. Loading shows the spinner, success
 * binds the profile and hides the spinner, and an error shows a toast and closes the host
 * activity.
 */
package app.userdetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.extensions.showToast
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Profile
import kotlinx.android.synthetic.main.fragment_profile_single_info.*
import app.avatar.AvatarItem

class ProfileSingleInfoFragment : Fragment() {
    private val profileId by lazy {
        // Throws if the fragment was created without this argument, so it must be built with
        // newInstance or given the same key.
        arguments?.getString("arg_profile_id") ?: throw RuntimeException("Missing profile id")
    }
    private val viewModel: ProfileInfoViewModel by lazy {
        // ViewModelProviders keeps the same instance across configuration changes, so the factory
        // and its id only matter the first time.
        ViewModelProviders.of(this, ProfileInfoViewModelFactory(profileId))
            .get(ProfileInfoViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // handleState only touches the layout's views while they exist; null emissions are
        // skipped.
        viewModel.profiles.observe(viewLifecycleOwner, Observer { if (it != null) handleState(it) })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_single_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Hides the spinner on leaving the screen, even if the last state shown was loading.
        setLoading(false)
    }

    private fun handleState(state: Resource) {
        when (state) {
            is SuccessResource<*> -> {
                // The success payload is cast to Profile; any other data type throws here.
                bindProfile(state.data as Profile)
                setLoading(false)
            }
            is LoadingState -> {
                setLoading(true)
            }
            is ErrorState -> {
                state.exception.printStackTrace()
                showToast(R.string.popup_text_network_error)
                // A network failure ends the whole host screen, not just this page.
                requireActivity().finish()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindProfile(profile: Profile) {
        // The avatar is set only when both the company and its avatar exist; a missing name or
        // medium URL falls back to an empty string.
        profile.company?.let { company ->
            company.avatar?.let {
                avatar_view_profile.item =
                    AvatarItem(company.name?: "", it.mediumUrl ?: "")
            }
        }

        profile.job?.let { job ->
            job.name?.let { profile_name.text = it }
        }

        profile.company?.name?.let { profile_company.text = it }
        profile.company?.address?.let {
            // City then country, e.g. city Lyon and country France gives "Lyon, France".
            profile_company_address.text = it.city + ", " + it.country
        }
        // A null or empty description hides the whole description group instead of showing blank
        // text.
        if (profile.description.isNullOrEmpty()) {
            short_description_group.visibility = View.GONE
        } else {
            profile_description.text = profile.description
            short_description_group.visibility = View.VISIBLE
        }
    }

    private fun setLoading(isLoading: Boolean) {
        profile_picutre_progress.visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    companion object {
        fun newInstance(id: String): ProfileSingleInfoFragment {
            val fragment = ProfileSingleInfoFragment()
            val arguments = Bundle()
            // This key must match the one read by profileId.
            arguments.putString("arg_profile_id", id)
            fragment.arguments = arguments
            return fragment
        }
    }
}
