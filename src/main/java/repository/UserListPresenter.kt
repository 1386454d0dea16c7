/*
 * Builds the searches behind the user list. Each query gets its own task, which calls the user
 * search endpoint and maps the answer into UserSearchResult items. The position goes both to the
 * request and to the mapper. Mapped results go to the task's callback, and the listener is built
 * from the task's error callback.
 */
package repository

import app.callbacks.SearchResultCallback
import app.search.SearchFactory
import app.search.SearchTask
import com.welmelio.guudjob.android.models.UserSearchResult
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.entity.UserSearchResultEntity
import com.welmelio.guudjob.android.restV1.interfaces.IUserSearchCallback
import com.welmelio.guudjob.android.restV1.mapper.UserSearchResultMapper

/**
 * Supplies the user search list with one task per query; distances are measured from the given
 * position when there is one.
 */
class UserListPresenter : SearchFactory<UserSearchResult> {

    override fun create(text: String?, latitude: Double?, longitude: Double?): SearchTask<UserSearchResult> =
        UserSearchTask(text, latitude, longitude)

    private class UserSearchTask(
        text: String?,
        latitude: Double?,
        longitude: Double?
    ) : SearchTask<UserSearchResult>(text, latitude, longitude) {

        override fun search() {
            // A position counts only when both coordinates are present; one alone gives the mapper
            // no location.
            val location = if (latitude != null && longitude != null) Pair(latitude, longitude) else null
            val listener = object : SearchResultCallback(errorCallback), IUserSearchCallback {
                override fun onSuccess(searchedUsers: List<UserSearchResultEntity>) {
                    // Mapping failures go to the error path instead of escaping the REST callback.
                    try {
                        // When no callback is set, the list is still mapped and then dropped.
                        callback?.invoke(UserSearchResultMapper().transform(searchedUsers, location))
                    } catch (e: Exception) {
                        onUnknownFailure(e)
                    }
                }
            }
            // The raw coordinates go to the request even when only one is present; limited comes
            // from the task.
            RestServices.getInstance().searchUserByText(text, latitude, longitude, limited, listener)
        }
    }
}
