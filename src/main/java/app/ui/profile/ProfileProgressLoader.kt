/*
 * Loads one profile's points and levels from RankingApi, handing the reply to LoadCallback wrapped
 * around this loader; profileId is inherited from UserProgressLoader.
 */
package app.ui.profile

import android.content.Context
import app.network.RankingApi
import com.welmelio.guudjob.userinterface.common.userprogress.UserProgressLoader

class ProfileProgressLoader(context: Context, profileId: String) : UserProgressLoader(context, profileId) {

    override fun load() {
        RankingApi().getProfilePointsAndLevels2(profileId, LoadCallback(this))
    }
}
