/*
 * Displays user search results for a query, fed by TwitterSearchViewModel. maxUsers comes from the
 * fragment arguments and reaches the view model through TwitterSearchViewModelFactory. The query
 * setter pushes each value into the view model, whose results LiveData is observed from onCreate
 * and passed to applyState. applyState maps each Resource to one of four screens (empty, list,
 * error, loading), and each screen sets the same four views so that only one of them is visible.
 * Tapping a user in the list opens invitation creation for that user.
 */
package app.twitter.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.extensions.observe
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.TwitterUser
import com.welmelio.guudjob.userinterface.common.adapter.twitterUser.TwitterUserAdapter
import com.welmelio.guudjob.userinterface.invitation.creation.twitter.CreateTwitterInvitationActivity

class TwitterSearchFragment : Fragment() {
    /**
     * Resolves to null when create was called without maxUsers, because no arguments bundle is set
     * in that case.
     */
    private val maxUsersLazy = lazy {
        arguments?.getInt(MAX_USERS_KEY)
    }

    /**
     * Built through the factory so maxUsers reaches the view model constructor; ViewModelProviders
     * scopes the instance to this fragment.
     */
    private val viewModelLazy = lazy {
        ViewModelProviders.of(
            this,
            TwitterSearchViewModelFactory(
                maxUsers
            )
        ).get(TwitterSearchViewModel::class.java)
    }

    /**
     * The setter touches only the view model and never the views, so it also works when the
     * container calls it before this fragment's view exists.
     */
    var query: String? = null
        set(value) {
            field = value
            viewModel.query.setValue(value)
        }

    private val maxUsers get() = maxUsersLazy.value
    private val viewModel get() = viewModelLazy.value

    private fun showEmptyState() {
        requireView().findViewById<Group>(ResourceIds.emptyGroup).isVisible = true
        requireView().findViewById<ProgressBar>(ResourceIds.searchProgress).isVisible = false
        requireView().findViewById<RecyclerView>(ResourceIds.userList).isVisible = false
        requireView().findViewById<TextView>(ResourceIds.errorMessage).isVisible = false
    }

    private fun showUsers(users: List<TwitterUser>) {
        requireView().findViewById<Group>(ResourceIds.emptyGroup).isVisible = false
        requireView().findViewById<ProgressBar>(ResourceIds.searchProgress).isVisible = false
        requireView().findViewById<RecyclerView>(ResourceIds.userList).isVisible = true
        requireView().findViewById<TextView>(ResourceIds.errorMessage).isVisible = false

        (requireView().findViewById<RecyclerView>(ResourceIds.userList).adapter as TwitterUserAdapter).setUsers(
            users
        )
    }

    private fun onUserSelected(user: TwitterUser) {
        CreateTwitterInvitationActivity.create(this, user)
    }

    private fun showErrorState() {
        requireView().findViewById<Group>(ResourceIds.emptyGroup).isVisible = false
        requireView().findViewById<ProgressBar>(ResourceIds.searchProgress).isVisible = false
        requireView().findViewById<RecyclerView>(ResourceIds.userList).isVisible = false
        requireView().findViewById<TextView>(ResourceIds.errorMessage).isVisible = true
        requireView().findViewById<TextView>(ResourceIds.errorMessage).text =
            getString(R.string.popup_text_generic_error)
    }

    private fun showLoadingState() {
        requireView().findViewById<Group>(ResourceIds.emptyGroup).isVisible = false
        requireView().findViewById<ProgressBar>(ResourceIds.searchProgress).isVisible = true
        requireView().findViewById<RecyclerView>(ResourceIds.userList).isVisible = false
        requireView().findViewById<TextView>(ResourceIds.errorMessage).isVisible = false
    }

    /**
     * An empty result shows the empty group instead of a blank list.
     */
    private fun handleUsers(users: List<TwitterUser>) = if (users.isEmpty()) {
        showEmptyState()
    } else {
        showUsers(users)
    }

    /**
     * The data of a SuccessResource is cast to a user list; a null state or any other Resource
     * type leaves the views unchanged.
     */
    private fun applyState(state: Resource?) = if (state is SuccessResource<*>) {
        handleUsers(state.data as List<TwitterUser>)
    } else if (state is ErrorState) {
        showErrorState()
    } else if (state is LoadingState) {
        showLoadingState()
    } else {
    }

    private fun setupRecycler() {
        requireView().findViewById<RecyclerView>(ResourceIds.userList).setHasFixedSize(true)
        // The adapter receives onUserSelected, so a tap on a row opens
        // CreateTwitterInvitationActivity for that user.
        requireView().findViewById<RecyclerView>(ResourceIds.userList).setAdapter(TwitterUserAdapter(::onUserSelected))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With the fragment as lifecycle owner, LiveData delivers only while the fragment is at
        // least started, which comes after onViewCreated, so the requireView calls in applyState
        // find the view.
        viewModel.results.observe(this, this::applyState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_twitter_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
    }

    override fun onPause() {
        super.onPause()

        // Hides a spinner left running by an unfinished load while the fragment is paused.
        requireView().findViewById<ProgressBar>(ResourceIds.searchProgress).isVisible = false
    }

    companion object TwitterSearchFactory {
        private const val MAX_USERS_KEY = "maxUsers"

        /**
         * Passing null leaves arguments unset, so maxUsers resolves to null and reaches the
         * repository call as null.
         */
        fun create(maxUsers: Int? = null): TwitterSearchFragment {
            val fragment = TwitterSearchFragment()
            if (maxUsers != null) {
                val bundle = Bundle()

                bundle.putInt(
                    MAX_USERS_KEY,
                    maxUsers
                )

                fragment.arguments = bundle
            }

            return fragment
        }

    }
}
