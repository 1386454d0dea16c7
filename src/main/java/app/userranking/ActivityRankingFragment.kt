/*
 * Ranking screen built on UserRankingFragment whose presenter is an ActivityRankingPresenter.
 * newInstance stores the user id and limited=false in the arguments, and createPresenter reads the
 * id back through readUserIdArgument.
 */
package app.userranking

import android.os.Bundle
import android.view.View
import ui.presenter.Presenter
import com.welmelio.guudjob.userinterface.ranking.common.UserRankingFragment

class ActivityRankingFragment : UserRankingFragment() {

    companion object Factory {
        fun newInstance(userId: String) = ActivityRankingFragment().apply {
            arguments = Bundle().apply {
                putString("userId", userId)
                putBoolean("limited", false)
            }
        }
    }

    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The !! requires the fragment to be attached to an activity when the presenter is created.
     */
    override fun createPresenter(): Presenter {
        return ActivityRankingPresenter(
            activity!!,
            readUserIdArgument()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
