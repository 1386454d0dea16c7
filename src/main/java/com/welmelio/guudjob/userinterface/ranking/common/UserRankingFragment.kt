/*
 * Shows a user's rater ranking in a list whose rows come from RankingItemFactory, and opens user
 * details on a tap. The fragment builds the view, wires the adapter and starts the first load
 * through the presenter, which must be a RankingPresenter. Results come back through showRanking
 * and setProgressVisible. The "userId" and "limited" arguments must be set before the view is
 * created.
 */
package com.welmelio.guudjob.userinterface.ranking.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CompanyClickListener
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.RankingItem
import com.welmelio.guudjob.userinterface.common.adapter.ranking.RankingAdapter
import com.welmelio.guudjob.userinterface.common.adapter.ranking.RankingItemFactory
import com.welmelio.guudjob.userinterface.common.adapter.ranking.RankingListItem
import com.welmelio.guudjob.userinterface.common.adapter.ranking.RankingUserItem
import com.welmelio.guudjob.userinterface.ranking.RankingActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import ui.presenter.PresenterFragment

/**
 * Rater ranking of the user in argument "userId"; the presenter decides which ranking. With
 * argument "limited" the list is a preview with a link to the full ranking screen.
 */
abstract class UserRankingFragment : PresenterFragment(), RankingView, CompanyClickListener<RankingListItem> {

    /**
     * Lives as long as the fragment, not its view, so a rebuilt view reuses the same adapter and
     * its rows.
     */
    private val adapter by lazy { RankingAdapter() }

    private val isLimited by lazy { requireArguments().getBoolean("limited") }

    /**
     * Throws when the "userId" argument is missing.
     */
    protected fun readUserIdArgument(): String = requireArguments().getString("userId")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_ranking, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.userRankingList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@UserRankingFragment.adapter
        }
        // Cleared again in onDestroyView, so no row click reaches the fragment while it has no
        // view.
        adapter.setClickListener(this)

        view.findViewById<TextView>(R.id.userRankingMore).apply {
            visibility = if (isLimited) View.VISIBLE else View.GONE
            // Opens the full ranking screen for the same user id.
            setOnClickListener { RankingActivity.start(this@UserRankingFragment, readUserIdArgument()) }
        }

        // When the fragment is restored from saved state no load starts here, and rows appear only
        // once showRanking is called again.
        if (savedInstanceState == null) {
            (presenter as RankingPresenter).reload()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.setClickListener(null)
    }

    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        view?.findViewById<View>(R.id.userRankingProgress)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showRanking(ranking: List<RankingItem>) {
        // A ranking that arrives after the view is destroyed is dropped, and the adapter is not
        // updated.
        val view = view ?: return
        view.findViewById<View>(R.id.userRankingEmpty).visibility = if (ranking.isEmpty()) View.VISIBLE else View.GONE
        // An empty ranking still reaches the adapter, so old rows are cleared while the empty
        // label shows.
        adapter.setItems(RankingItemFactory.create(ranking, readUserIdArgument(), getString(R.string.user_ranking_points)))
    }

    /**
     * The user's own row opens nothing.
     */
    override fun onItemClick(item: RankingListItem) {
        // Rows other than RankingUserItem are ignored.
        if (item is RankingUserItem && !item.isCurrentUser) {
            UserDetailActivity.startFromFragment(this, item.userId)
        }
    }
}
