/*
 * Binds a ranked user row: position, avatar, name, formatted value and its label.
 */
package com.welmelio.guudjob.userinterface.common.adapter.ranking

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import app.ranking.RankingItemHolder
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.views.AvatarView
import app.avatar.AvatarItem

class RankingUserHolder(itemView: View) : RankingItemHolder(itemView) {

    private val position: TextView = itemView.findViewById(R.id.rankingUserPosition)
    private val avatar: AvatarView = itemView.findViewById(R.id.rankingUserAvatar)
    private val name: TextView = itemView.findViewById(R.id.rankingUserName)
    private val value: TextView = itemView.findViewById(R.id.rankingUserValue)
    private val label: TextView = itemView.findViewById(R.id.rankingUserLabel)

    /**
     * The current user's row is shown in bold.
     */
    override fun bind(item: RankingListItem) {
        // The cast throws for any other row type; RankingViewHolderFactory creates this holder
        // only for TYPE_USER.
        item as RankingUserItem
        // An unranked user gets an empty position text.
        position.text = item.position?.toString().orEmpty()
        avatar.item = AvatarItem(item.name, item.thumbnail ?: "")
        name.text = item.name
        // Set in both cases because holders are reused; otherwise bold from a current-user row
        // would stay on another user.
        name.setTypeface(null, if (item.isCurrentUser) Typeface.BOLD else Typeface.NORMAL)
        value.text = item.value
        label.text = item.label
    }
}
