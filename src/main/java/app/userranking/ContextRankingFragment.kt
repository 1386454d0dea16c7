/*
 * Ranking screen built on UserRankingFragment whose presenter is a ContextRankingPresenter.
 * newInstance stores the user id and limited=false in the arguments, and createPresenter reads the
 * id back through readUserIdArgument.
 */
package app.userranking

import android.os.Bundle
import android.view.View
import ui.presenter.Presenter
import com.welmelio.guudjob.userinterface.ranking.common.UserRankingFragment

class ContextRankingFragment : UserRankingFragment() {

    companion object Factory {
        fun newInstance(userId: String) = ContextRankingFragment().apply {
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
     * The !! requires a context, that is, an attached fragment, when the presenter is created.
     */
    override fun createPresenter(): Presenter {
        return ContextRankingPresenter(
            context!!,
            readUserIdArgument()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
