package app.ranking

import android.view.View
import app.adapters.BaseViewHolder
import com.welmelio.guudjob.userinterface.common.adapter.ranking.RankingListItem

/**
 * Base for ranking rows, binding RankingListItem so subclasses share one item type.
 */
abstract class RankingItemHolder(itemView: View) : BaseViewHolder<RankingListItem>(itemView)
