/*
 * Shows a ranking list for the user given in the fragment arguments, filled from
 * PeldaNexViewModel's ranking LiveData. newInstance stores the arguments, and lazy properties read
 * them on first use. Each ranking result goes first to the optional ConfigurationListener, then
 * sets which of the list, the "more" link and the progress views are visible, then becomes adapter
 * items. Click listeners are attached in onViewCreated and onResume and are detached in
 * onDestroyView and onPause. Clicking another user's row opens that user's details, and the "more"
 * link opens PeldaNexActivity.
 */
package peldanex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CompanyClickListener
import app.extensions.toSpanned
import app.resource.Resource
import app.resource.ResourceStatus
import app.viewmodel.PeldaNexViewModel
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.PeldaNex
import com.welmelio.guudjob.android.models.PeldaNexConfiguration
import com.welmelio.guudjob.android.models.RankingItem
import com.welmelio.guudjob.userinterface.common.adapter.ranking.RankingAdapter
import com.welmelio.guudjob.userinterface.common.adapter.ranking.RankingItemFactory
import com.welmelio.guudjob.userinterface.common.adapter.ranking.RankingListItem
import com.welmelio.guudjob.userinterface.common.adapter.ranking.RankingUserItem
import com.welmelio.guudjob.userinterface.ranking.rated.PeldaNexActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import kotlinx.android.synthetic.main.fragment_job_ranking.*

class PeldaNexFragment : Fragment(), CompanyClickListener<RankingListItem> {
    // Set by the host through setConfigurationListener; while it is null, configuration updates
    // are dropped.
    private var configListener: ConfigurationListener? = null

    // Throws if the fragment was built without arguments or without this key, so create it through
    // newInstance.
    private val userId by lazy {
        arguments!!.getString("userId")!!
    }

    // A missing key reads as false, the Bundle default.
    private val isLimited by lazy {
        arguments!!.getBoolean("limited")
    }

    private val adapter by lazy {
        RankingAdapter()
    }

    // ViewModelProviders.of(this) returns the same instance for this fragment across configuration
    // changes. The apply block runs on the first access from each fragment instance and copies in
    // the user id, with isLimited as forceRefresh.
    private val viewModel by lazy {
        ViewModelProviders.of(this)[PeldaNexViewModel::class.java].apply {
            userId = this@PeldaNexFragment.userId
            forceRefresh = isLimited
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner, so results are only delivered while it is started,
        // after onViewCreated has run.
        viewModel.ranking.observe(this, Observer(::observeRanking))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_job_ranking, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy adapter lives as long as the fragment, so its reference back to the fragment is
        // cleared together with the view.
        adapter.setClickListener(null)
    }

    override fun onPause() {
        super.onPause()
        // The "more" link only reacts while the fragment is resumed.
        job_ranking_more.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        job_ranking_more.setOnClickListener(::onMoreClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        showMoreLabel()
    }

    fun setConfigurationListener(listener: ConfigurationListener?) {
        configListener = listener
    }

    private fun setupRecyclerView() {
        job_ranking_items.apply {
            layoutManager = LinearLayoutManager(this@PeldaNexFragment.context)
            setHasFixedSize(true)
            // The adapter reports item clicks to this fragment through onItemClick.
            adapter = this@PeldaNexFragment.adapter.apply {
                setClickListener(this@PeldaNexFragment)
            }
        }
    }
    private fun showMoreLabel() {
        job_ranking_more.text = getString(R.string.job_ranking_more).toSpanned()
    }

    private fun onMoreClicked(v: View) {
        PeldaNexActivity.start(this, userId)
    }

    override fun onItemClick(item: RankingListItem) {
        // Only user rows react, and the current user's own row does nothing.
        if (item is RankingUserItem && item.userId != userId) {
            UserDetailActivity.Launcher.startFromFragment(this, item.userId)
        }
    }

    // A null result is ignored.
    private fun observeRanking(result: Resource<PeldaNex>?) {
        if (result != null) {
            handleRanking(result)
        }
    }

    // The configuration is applied before the items are shown. When data is null, only the loading
    // state changes and the current items stay.
    private fun handleRanking(result: Resource<PeldaNex>) {
        result.data?.let {
            applyConfiguration(it.configuration)
        }
        updateLoadingState(result.status)
        result.data?.let {
            updateItems(it.items)
        }
    }

    private fun applyConfiguration(configuration: PeldaNexConfiguration) {
        configListener?.onConfigurationChanged(configuration)
    }

    private fun updateLoadingState(status: ResourceStatus) {
        // Invisible rather than gone, so the list and the link keep their layout space while the
        // progress view shows.
        if (status == ResourceStatus.LOADING) {
            job_ranking_items.isInvisible = true
            job_ranking_more.isInvisible = true
            job_ranking_progress.isVisible = true

        } else {
            // This branch covers every status other than LOADING.
            job_ranking_items.isInvisible = false
            // The "more" link is only offered in the limited view
            job_ranking_more.isInvisible = !isLimited
            job_ranking_progress.isInvisible = true
        }
    }

    private fun updateItems(list: List<RankingItem>) {
        // Converts the raw items to list rows, using the user id and the rating label.
        val items = RankingItemFactory.create(list, userId, getString(R.string.job_ranking_rating))
        adapter.setItems(items)
    }

    companion object Factory {
        /**
         * Only this factory sets the "userId" and "limited" arguments that the lazy properties
         * require.
         */
        fun newInstance(userId: String, limited: Boolean) = PeldaNexFragment().apply {
            arguments = bundleOf(
                "userId" to userId,
                "limited" to limited)
        }
    }

    // Receives each non-null configuration that arrives with ranking data.
    interface ConfigurationListener {
        fun onConfigurationChanged(configuration: PeldaNexConfiguration)
    }
}
