/*
 * Unpacks a TwitterInvitation into the DataSource's flat arguments: comment as is, rating as the
 * value, and the invited user's id as twitterId.
 */
package app.data.repository

import androidx.lifecycle.LiveData
import com.welmelio.guudjob.android.models.TwitterInvitation
import com.welmelio.guudjob.data.network.NetworkRepository

class TwitterInvitationRepository(private val dataSource: DataSource = NetworkRepository()) {

    fun sendInvitation(twitterInvitation: TwitterInvitation): LiveData<Resource> {
        return dataSource.sendTwitterInvitation(twitterInvitation.comment, twitterInvitation.rating, twitterInvitation.user.id)
    }
}
