/*
 * Binds a group recognition timeline row. It shows the group avatar and a header built from the
 * bold group name and the recognition user's full name. It also shows the reason's icon, the
 * comment and a private marker. A tap reports the recognition through
 * RecognitionListener.onGroupRecognitionClick.
 */
package timeline

import android.view.View
import android.widget.TextView
import app.avatar.AvatarItem
import app.extensions.bold
import app.extensions.toSpanned
import com.facebook.drawee.view.SimpleDraweeView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.GroupRecognition
import com.welmelio.guudjob.android.models.RecognitionObject
import com.welmelio.guudjob.userinterface.views.AvatarView

class GroupRecognitionViewHolder(itemView: View): RecognitionViewHolder(itemView) {

    private val avatarView: AvatarView = itemView.findViewById(R.id.groupPicture)
    private val headerView: TextView = itemView.findViewById(R.id.headerMessage)
    private val headerIcon: SimpleDraweeView = itemView.findViewById(R.id.headerIcon)
    private val commentView: TextView = itemView.findViewById(R.id.comment)
    private val privateIndicator: View = itemView.findViewById(R.id.privateIndicator)

    override fun bind(recognitionObject: RecognitionObject, listener: RecognitionListener) {

        // Throws if the object carries no group recognition, so only group items may be bound
        // here.
        val recognition = recognitionObject.groupRecognition!!

        if (recognition.groupImage != null) {
            avatarView.setItem(AvatarItem(recognition.groupName, recognition.groupImage!!))
        }

        val context = itemView.context

        // The filled template goes through toSpanned so the bold group name is shown styled.
        headerView.text = context.getString(R.string.timeline_item_header_message_group_acknowledgement_template,
                recognition.groupName.bold(),
                recognition.user.fullName)
                .toSpanned()

        if(recognition.reason.image != null) {
            headerIcon.setImageURI(recognition.reason.image!!.mediumUrl)
        }

        commentView.text = recognition.comment

        // Replaced on each bind, so a recycled row reports the recognition it currently shows.
        itemView.setOnClickListener {
            onItemClicked(listener, recognition, it)
        }

        // GONE rather than INVISIBLE, so a public item's indicator takes up no space.
        privateIndicator.visibility = if(recognition.isPrivate) View.VISIBLE else View.GONE
    }

    private fun onItemClicked(listener: RecognitionListener, recognition: GroupRecognition,view: View){
        listener.onGroupRecognitionClick(recognition)
    }


}
