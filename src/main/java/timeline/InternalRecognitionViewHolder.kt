/*
 * Binds an internal recognition timeline row. It shows the rated user's avatar and header, the
 * reason's icon, the comment and a private marker. A tap reports the recognition through
 * RecognitionListener.onInternalRecognitionClick.
 */
package timeline

import android.view.View
import android.widget.TextView
import app.avatar.AvatarItem
import app.extensions.bold
import app.extensions.toSpanned
import com.facebook.drawee.view.SimpleDraweeView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.InternalRecognition
import com.welmelio.guudjob.android.models.RecognitionObject
import com.welmelio.guudjob.userinterface.views.AvatarView

class InternalRecognitionViewHolder(itemView: View): RecognitionViewHolder(itemView) {

    private val avatarView: AvatarView = itemView.findViewById(R.id.ratedUserPicture)
    private val headerView: TextView = itemView.findViewById(R.id.headerMessage)
    private val headerIcon: SimpleDraweeView = itemView.findViewById(R.id.headerIcon)
    private val commentView: TextView = itemView.findViewById(R.id.comment)
    private val privateIndicator: View = itemView.findViewById(R.id.privateIndicator)

    override fun bind(recognitionObject: RecognitionObject, listener: RecognitionListener) {

        // Throws if the object carries no internal recognition, so only internal items may be
        // bound here.
        val recognition = recognitionObject.internalRecognition!!

        val ratedUser = recognition.profile.user
        // With no rated user, the avatar is hidden and the header is cleared.
        if(ratedUser != null) {
            avatarView.visibility = View.VISIBLE
            avatarView.setItem(AvatarItem(ratedUser.fullName, ratedUser.thumbnailUrl))

            val context = itemView.context

            // The template receives four values in order: the bold rated user's name, the job
            // name, the company name and the recognition user's full name. A missing job or
            // company becomes an empty string.
            headerView.text = context.getString(R.string.timeline_item_header_message_acknowledgement_template,
                    ratedUser.fullName.bold(),
                    recognition.profile.job?.name ?: "",
                    recognition.profile.company?.name ?: "",
                    recognition.user.fullName)
                    .toSpanned()
        } else {
            // INVISIBLE keeps the avatar's space, so the header and comment don't shift between
            // rows with and without a rated user.
            avatarView.visibility = View.INVISIBLE
            headerView.text = ""
        }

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

    private fun onItemClicked(listener: RecognitionListener, recognition: InternalRecognition,view: View){
        listener.onInternalRecognitionClick(recognition)
    }


}
