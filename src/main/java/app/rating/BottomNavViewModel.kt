/*
 * Asks the REST services for alert counts and publishes only the unseen count through
 * unseenAlertCount. Every failure callback is empty, so on error the LiveData keeps its last
 * value, or none.
 */
package app.rating

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.interfaces.IGetAlertCountsUnseenInterface

class BottomNavViewModel : ViewModel(), IGetAlertCountsUnseenInterface {
    val unseenAlertCount = MutableLiveData<Int>()
    private val restServices: RestServices = RestServices.getInstance()

    fun refreshAlertCounts() {
        restServices.getAlertCounts(this)
    }

    /**
     * LiveData.value may only be set on the main thread, so this callback must arrive there;
     * totalCount is discarded.
     */
    override fun onSuccess(unseenCount: Int, totalCount: Int) {
        unseenAlertCount.value = unseenCount
    }

    override fun onNetworkFailure() {}
    override fun onUnknownFailure(exception: Exception?) {}
    override fun onAuthenticationFailure() {}
    override fun onForbiddenFailure() {}
    override fun onNeedToConfirmMail(
        userId: String,
        email: String,
        accessToken: String,
        refreshToken: String
    ) {
    }

    override fun onUserBanned() {}
    override fun onUserBlocked() {}
    override fun onUserNoLongerExists() {}
}
