/*
 * Shows one open rating in a list row and opens its detail screen on tap. The views are looked up
 * once when the holder is built. bind stores the current item and fills the avatar, title, comment
 * and icon. The click handler reads the stored item at tap time, so a recycled row opens whatever
 * it currently shows.
 */
package quadalor

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.avatar.AvatarItem

import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.rating.detail.openrating.OpenRatingDetailActivity
import com.welmelio.guudjob.userinterface.views.AvatarView

import app.support.RatingIconCode

class OpenRatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val rootLayout: View
    private val raterPicture: AvatarView
    private val titleView: TextView
    private val commentView: TextView
    private val iconView: ImageView
    /**
     * Null until the first bind; a tap before then does nothing.
     */
    private var item: OpenRatingItem? = null

    init {
        rootLayout = itemView.findViewById(R.id.companyOpenRatingConstraintLayout)
        raterPicture = itemView.findViewById(R.id.companyOpenRatingRaterPicture)
        titleView = itemView.findViewById(R.id.companyOpenRatingTitle)
        commentView = itemView.findViewById(R.id.companyOpenRatingComment)
        iconView = itemView.findViewById(R.id.companyOpenRatingIcon)
        rootLayout.setOnClickListener { openDetail(it) }
    }

    private fun openDetail(view: View) {
        item?.let {
            OpenRatingDetailActivity.start(rootLayout.context, it.id)
        }
    }

    fun bind(item: OpenRatingItem) {
        this.item = item

        raterPicture.item = AvatarItem(item.raterName, item.raterPicture)
        // The rater name and the rated name fill the template's two arguments, in that order.
        titleView.text =
            titleView.context.getString(R.string.company_open_rating_title_template, item.raterName, item.ratedName)
        commentView.text = item.comment
        iconView.setImageResource(RatingIconCode.iconFor(item.value))
    }
}
