/*
 * Binds one ProfileItem into a search row: avatar from name and picture, a rating icon, full name
 * and job. The last bound item is kept so the avatar click listener, attached once, opens the user
 * detail screen for whichever profile the recycled view currently shows.
 */
package app.profiles

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import com.welmelio.guudjob.userinterface.views.AvatarView
import app.support.RatingIconCode
import app.avatar.AvatarItem

class ProfileSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val root: View = itemView.findViewById(R.id.itemProfileSearchConstraintLayout)
    private val avatar: AvatarView = itemView.findViewById(R.id.itemProfileSearchPicture)
    private val ratingIcon: ImageView = itemView.findViewById(R.id.itemProfileSearchRatingIcon)
    private val name: TextView = itemView.findViewById(R.id.itemProfileSearchName)
    private val job: TextView = itemView.findViewById(R.id.itemProfileSearchJob)
    /**
     * Null until the first bind, so a tap before then does nothing.
     */
    private var item: ProfileItem? = null

    init {
        avatar.setOnClickListener { item?.userId?.let {  UserDetailActivity.start(root.context, it, true) } }
    }

    fun bind(item: ProfileItem) {
        this.item = item

        avatar.setItem(
            AvatarItem(
                name = item.name,
                pictureLink = item.picture
            )
        )

        ratingIcon.setImageResource(
            item.rating?.let { RatingIconCode.iconFor(it) } ?: android.R.color.transparent
        )
        name.text = item.fullName
        job.text = item.job
    }
}
