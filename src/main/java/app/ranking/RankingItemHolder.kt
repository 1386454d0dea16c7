package app.ranking

import android.view.View
<<<<<<< HEAD
import app.adapters.BaseViewHolder
import com.welmelio.guudjob.userinterface.common.adapter.ranking.RankingListItem
||||||| e0ea59a
import app.recycler.BaseViewHolder
import com.welmelio.guudjob.userinterface.common.adapter.ranking.RankingItem2
=======
import app.adapters.BaseViewHolder
import com.welmelio.guudjob.userinterface.common.adapter.ranking.RankingItem2
>>>>>>> h3/main

/**
 * Base for ranking rows, binding RankingListItem so subclasses share one item type.
 */
abstract class RankingItemHolder(itemView: View) : BaseViewHolder<RankingListItem>(itemView)
