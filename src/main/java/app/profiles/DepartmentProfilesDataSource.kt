/*
 * Loads one department's profiles from the REST service page by page, keyed by page number, for
 * the paging library. loadInitial always asks for page 1. loadAfter and loadBefore follow the next
 * and previous page numbers that the server returns in its pagination. Each success is checked by
 * validate, mapped by ProfileMapper and turned into items by toItem. Every failure ends that
 * direction with an empty list and a null key, and initial and forward loads also publish into the
 * shared pagingState whether more pages remain.
 */
package app.profiles

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.Profile
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.interfaces.IProfilesInterface
import com.welmelio.guudjob.android.restV1.mapper.ProfileMapper
import com.welmelio.guudjob.android.restV1.responses.ProfilesResponse

@Suppress("UNCHECKED_CAST")
class DepartmentProfilesDataSource(
        private val departmentId: String,
        private val query: String?,
        private val pagingState: MutableLiveData<PageState>,
        private val services: RestServices)
    : PageKeyedDataSource<Int, ProfileItem>() {

    private val logTag = DepartmentProfilesDataSource::class.java.simpleName
    private val mapper = ProfileMapper()

    /**
     * Throws when the response lacks profiles or pagination, so the callers can then use !! on
     * both; onSuccess catches the exception and reports it as an unknown failure.
     */
    private fun validate(response: ProfilesResponse) {
        if (response.profiles == null)
            throw Exception("missing profiles")

        if (response.pagination == null)
            throw Exception("missing pagination")
    }

    /**
     * Needs both user and job; a missing one throws a NullPointerException, which onSuccess
     * catches because toItem runs inside its try block. A missing external rating only leaves
     * rating null.
     */
    private fun toItem(profile: Profile): ProfileItem = ProfileItem(
            userId = profile.user!!.id,
            name = profile.user.name,
            fullName = profile.user.fullName,
            picture = profile.user.thumbnailUrl,
            job = profile.job!!.name,
            rating = profile.externalRating?.average)


    /**
     * Fetches the page whose number the previous load returned as its next key, and passes the
     * server's nextPage on as the key after it.
     */
    override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, ProfileItem>) {
        services.getDepartmentProfiles(departmentId, query, params.key, object : IProfilesInterface {
            // Each failure callback delivers an empty page with a null key, which tells the paging
            // library there is nothing further to load in this direction.
            override fun onAuthenticationFailure() = callback.onResult(emptyList(), null)
            override fun onForbiddenFailure() = callback.onResult(emptyList(), null)
            override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) = callback.onResult(emptyList(), null)
            override fun onNetworkFailure() = callback.onResult(emptyList(), null)
            override fun onSuccess(response: ProfilesResponse) {
                try {
                    validate(response)

                    val profiles = mapper.transformList(response.profiles!!)
                    val nextPage = response.pagination!!.nextPage
                    callback.onResult(profiles.map { toItem(it) }, nextPage)
                    // Example: nextPage 3 gives key 3 and MORE_PAGES, while nextPage null gives
                    // NO_MORE_PAGES. The value is written only when it changes, which avoids
                    // repeated observer notifications; as a LiveData value assignment it must
                    // happen on the main thread.
                    if(nextPage == null && pagingState.value != PageState.NO_MORE_PAGES)
                        pagingState.value = PageState.NO_MORE_PAGES
                    else if(nextPage != null && pagingState.value != PageState.MORE_PAGES)
                        pagingState.value = PageState.MORE_PAGES
                } catch (e: Exception) {
                    ErrorLogger.logError(logTag, e)
                    // Falls back to the shared empty result, so a malformed response ends paging
                    // rather than crashing.
                    onUnknownFailure()
                }
            }
            override fun onUnknownFailure(e: Exception?) = callback.onResult(emptyList(), null)
            override fun onUserBanned() = callback.onResult(emptyList(), null)
            override fun onUserBlocked() = callback.onResult(emptyList(), null)
            override fun onUserNoLongerExists() = callback.onResult(emptyList(), null)
        })
    }

    /**
     * Loads the page at params.key and passes the server's prevPage on as the next earlier key;
     * unlike the other loads, it leaves pagingState untouched.
     */
    override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, ProfileItem>) {
        services.getDepartmentProfiles(departmentId, query, params.key, object : IProfilesInterface {
            override fun onAuthenticationFailure() = callback.onResult(emptyList(), null)
            override fun onForbiddenFailure() = callback.onResult(emptyList(), null)
            override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) = callback.onResult(emptyList(), null)
            override fun onNetworkFailure() = callback.onResult(emptyList(), null)
            override fun onSuccess(response: ProfilesResponse) {
                try {
                    validate(response)

                    val profiles = mapper.transformList(response.profiles!!)
                    callback.onResult(profiles.map { toItem(it) }, response.pagination!!.prevPage)
                } catch (e: Exception) {
                    ErrorLogger.logError(logTag, e)
                    onUnknownFailure()
                }
            }
            override fun onUnknownFailure(e: Exception?) = callback.onResult(emptyList(), null)
            override fun onUserBanned() = callback.onResult(emptyList(), null)
            override fun onUserBlocked() = callback.onResult(emptyList(), null)
            override fun onUserNoLongerExists() = callback.onResult(emptyList(), null)
        })
    }

    /**
     * Starts the list; its result carries both neighbouring keys, so a failure passes null for
     * each.
     */
    override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, ProfileItem>) {
        // The first request is always page 1, whatever params asks for.
        services.getDepartmentProfiles(departmentId, query, 1, object : IProfilesInterface {
            override fun onAuthenticationFailure() = callback.onResult(emptyList(), null, null)
            override fun onForbiddenFailure() = callback.onResult(emptyList(), null, null)
            override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) = callback.onResult(emptyList(), null, null)
            override fun onNetworkFailure() = callback.onResult(emptyList(), null, null)
            override fun onSuccess(response: ProfilesResponse) {
                try {
                    validate(response)

                    val profiles = mapper.transformList(response.profiles!!)
                    val nextPage = response.pagination!!.nextPage
                    // If page 1 comes back with prevPage null and nextPage 2, the library loads
                    // only forward, starting from page 2.
                    callback.onResult(profiles.map { toItem(it) }, response.pagination!!.prevPage, nextPage)
                    if(nextPage == null && pagingState.value != PageState.NO_MORE_PAGES)
                        pagingState.value = PageState.NO_MORE_PAGES
                    else if(nextPage != null && pagingState.value != PageState.MORE_PAGES)
                        pagingState.value = PageState.MORE_PAGES
                } catch (e: Exception) {
                    ErrorLogger.logError(logTag, e)
                    onUnknownFailure()
                }
            }
            override fun onUnknownFailure(e: Exception?) = callback.onResult(emptyList(), null, null)
            override fun onUserBanned() = callback.onResult(emptyList(), null, null)
            override fun onUserBlocked() = callback.onResult(emptyList(), null, null)
            override fun onUserNoLongerExists() = callback.onResult(emptyList(), null, null)
        })
    }


}
