/*
 * Loads the user's notifications page by page into LiveData that the screen observes. Every load
 * sets InProgress first, and its callback then sets Success or Error. Both public entry points
 * return at once while a load runs. A successful page either replaces the list or is appended to
 * it, and the page number that comes back decides what loadMore asks for next.
 */
package notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.NotificationsRequests
import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.android.models.notification.UserNotification

/**
 * The user's notifications, page by page. refresh starts again from the first page; loadMore
 * appends the next page while one exists.
 */
class NotificationViewModel : ViewModel() {

    enum class ViewState { Idle, InProgress, Success, Error }

    private val requests by lazy { NotificationsRequests() }

    /**
     * Starts Idle, but the refresh in the constructor moves it to InProgress right away.
     */
    private val stateData = MutableLiveData(ViewState.Idle)
    private val notificationsData = MutableLiveData<List<UserNotification>>()

    /**
     * Null once the last page has loaded.
     */
    private var nextPage: Int? = 1

    val state: LiveData<ViewState> get() = stateData
    val notifications: LiveData<List<UserNotification>> get() = notificationsData

    init {
        refresh()
    }

    fun refresh() {
        // A call made during any load, a loadMore included, is dropped rather than queued.
        if (stateData.value == ViewState.InProgress) return
        load(1, replace = true)
    }

    fun loadMore() {
        if (stateData.value == ViewState.InProgress) return
        // When nextPage is null, nothing is requested and the state stays as it is.
        nextPage?.let { load(it, replace = false) }
    }

    private fun load(page: Int, replace: Boolean) {
        stateData.value = ViewState.InProgress
        requests.loadNotifications(page, object : NotificationsRequests.NotificationsCallback {
            override fun onNotificationsLoaded(notifications: List<UserNotification>, pagination: Pagination) {
                nextPage = pagination.nextPage
                // For example, with 20 rows held and 20 arriving, appending gives 40; orEmpty
                // covers an append before any list exists.
                notificationsData.value = if (replace) notifications else notificationsData.value.orEmpty() + notifications
                stateData.value = ViewState.Success
            }

            // Every failure, the mail confirmation case included, only sets Error. The list and
            // nextPage are kept, so the next loadMore asks for the same page again.
            override fun onAuthenticationFailure() = onError()
            override fun onForbiddenFailure() = onError()
            override fun onNeedToConfirmMail(userId: String?, email: String?, accessToken: String?, refreshToken: String?) = onError()
            override fun onNetworkError() = onError()
            override fun onUnknownError() = onError()
            override fun onUserBanned() = onError()
            override fun onUserBlocked() = onError()
        })
    }

    private fun onError() {
        stateData.value = ViewState.Error
    }
}
