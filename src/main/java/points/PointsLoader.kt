/*
 * Loads one user's points and levels from the ranking API, passing a LoadCallback built around
 * this loader so the answer comes back to it.
 */
package points

import android.content.Context
import app.network.RankingApi
import com.welmelio.guudjob.userinterface.common.userprogress.UserProgressLoader

class PointsLoader(context: Context, userId: String) : UserProgressLoader(context, userId) {

    override fun load() {
        RankingApi().getUserPointsAndLevels2(profileId, LoadCallback(this))
    }
}
