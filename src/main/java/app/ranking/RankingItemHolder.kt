package app.ranking

import android.view.View
import app.adapters.BaseViewHolder
import com.welmelio.guudjob.userinterface.common.adapter.ranking.RankingItem2

/**
 * Base for ranking rows, binding RankingItem2 so subclasses share one item type.
 */
abstract class RankingItemHolder(itemView: View) : BaseViewHolder<RankingItem2>(itemView)
