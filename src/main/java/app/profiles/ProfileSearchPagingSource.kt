/*
 * Loads a company's profiles page by page from the REST service for an optional query and maps
 * each one to a ProfileItem. loadInitial always asks for page 1, while loadAfter and loadBefore
 * request the key they are given and pass on the response's next or previous page as the new key.
 * After initial and forward loads, the shared pagingState becomes NO_MORE_PAGES when there is no
 * next page and MORE_PAGES otherwise; the fragment forwards this state to its adapter. Each
 * failure callback, and any error while validating or mapping a success, ends the load with an
 * empty page and a null key, so paging stops in that direction.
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

/**
 * Needed for the broad catch of Exception in each onSuccess handler.
 */
@Suppress("TooGenericExceptionCaught")
class ProfileSearchPagingSource(
    private val companyId: String,
    private val query: String?,
    private val pagingState: MutableLiveData<PageState>,
    private val services: RestServices
) : PageKeyedDataSource<Int, ProfileItem>() {

    private val logTag = ProfileSearchPagingSource::class.java.simpleName

    private val mapper = ProfileMapper()

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, ProfileItem>) {
        val page = params.key
        services.getCompanyProfiles(companyId, query, page, object : IProfilesInterface {

            override fun onSuccess(response: ProfilesResponse) {
                try {
                    validateResponse(response)
                    // The profiles !! cannot fail after validateResponse, but toSearchItem throws
                    // when a profile lacks a user or job, and the catch below handles that.
                    val items = mapper.transformList(response.profiles!!).map { it.toSearchItem() }
                    val nextPage = response.pagination!!.nextPage
                    // nextPage becomes the key for the next loadAfter; a null key ends forward
                    // paging.
                    callback.onResult(items, nextPage)
                    // The state is written only when it changes, so observers are not notified
                    // again for a repeated state. For example, three pages that all have a next
                    // page set MORE_PAGES at most once.
                    if (nextPage == null && pagingState.value != PageState.NO_MORE_PAGES) {
                        pagingState.value = PageState.NO_MORE_PAGES
                    }
                    if (nextPage != null && pagingState.value != PageState.MORE_PAGES) {
                        pagingState.value = PageState.MORE_PAGES
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(logTag, e)
                    // Routes to the onUnknownFailure override below, so a malformed response
                    // yields an empty page instead of a crash.
                    onUnknownFailure()
                }
            }

            // Every non-success outcome gives no items and a null key, which stops further forward
            // loads.
            override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
                callback.onResult(emptyList(), null)
            }

            override fun onAuthenticationFailure() {
                callback.onResult(emptyList(), null)
            }

            override fun onForbiddenFailure() {
                callback.onResult(emptyList(), null)
            }

            override fun onUserBlocked() {
                callback.onResult(emptyList(), null)
            }

            override fun onUserBanned() {
                callback.onResult(emptyList(), null)
            }

            override fun onNetworkFailure() {
                callback.onResult(emptyList(), null)
            }

            override fun onUnknownFailure(e: Exception?) {
                callback.onResult(emptyList(), null)
            }

            override fun onUserNoLongerExists() {
                callback.onResult(emptyList(), null)
            }
        })
    }

    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, ProfileItem>) {
        val page = params.key
        services.getCompanyProfiles(companyId, query, page, object : IProfilesInterface {
            override fun onSuccess(response: ProfilesResponse) {
                try {
                    validateResponse(response)
                    val items = mapper.transformList(response.profiles!!).map { it.toSearchItem() }
                    // prevPage becomes the key for the next loadBefore; pagingState is untouched
                    // because it only tracks forward pages.
                    callback.onResult(items, response.pagination!!.prevPage)
                } catch (e: Exception) {
                    ErrorLogger.logError(logTag, e)
                    onUnknownFailure()
                }
            }

            override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
                callback.onResult(emptyList(), null)
            }

            override fun onAuthenticationFailure() {
                callback.onResult(emptyList(), null)
            }

            override fun onForbiddenFailure() {
                callback.onResult(emptyList(), null)
            }

            override fun onUserBlocked() {
                callback.onResult(emptyList(), null)
            }

            override fun onUserBanned() {
                callback.onResult(emptyList(), null)
            }

            override fun onNetworkFailure() {
                callback.onResult(emptyList(), null)
            }

            override fun onUnknownFailure(e: Exception?) {
                callback.onResult(emptyList(), null)
            }

            override fun onUserNoLongerExists() {
                callback.onResult(emptyList(), null)
            }
        })
    }

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, ProfileItem>) {
        // Always requests page 1 and ignores params.requestedLoadSize, so the server decides how
        // many items a page holds.
        services.getCompanyProfiles(companyId, query, 1, object : IProfilesInterface {
            override fun onSuccess(response: ProfilesResponse) {
                try {
                    validateResponse(response)
                    val items = mapper.transformList(response.profiles!!).map { it.toSearchItem() }
                    val nextPage = response.pagination!!.nextPage
                    // Both neighbouring keys are passed, so paging can continue in either
                    // direction from the first page.
                    callback.onResult(items, response.pagination!!.prevPage, nextPage)
                    if (nextPage == null && pagingState.value != PageState.NO_MORE_PAGES) {
                        pagingState.value = PageState.NO_MORE_PAGES
                    }
                    if (nextPage != null && pagingState.value != PageState.MORE_PAGES) {
                        pagingState.value = PageState.MORE_PAGES
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(logTag, e)
                    onUnknownFailure()
                }
            }

            override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
                // With both keys null the list stays empty and never loads more, for example after
                // a network failure on the first page.
                callback.onResult(emptyList(), null, null)
            }

            override fun onAuthenticationFailure() {
                callback.onResult(emptyList(), null, null)
            }

            override fun onForbiddenFailure() {
                callback.onResult(emptyList(), null, null)
            }

            override fun onUserBlocked() {
                callback.onResult(emptyList(), null, null)
            }

            override fun onUserBanned() {
                callback.onResult(emptyList(), null, null)
            }

            override fun onNetworkFailure() {
                callback.onResult(emptyList(), null, null)
            }

            override fun onUnknownFailure(e: Exception?) {
                callback.onResult(emptyList(), null, null)
            }

            override fun onUserNoLongerExists() {
                callback.onResult(emptyList(), null, null)
            }
        })
    }

    /**
     * Throws so that the caller's catch turns a missing field into the same empty-page failure
     * path.
     */
    private fun validateResponse(response: ProfilesResponse) {
        if (response.profiles == null) {
            throw Exception("missing profiles")
        }
        if (response.pagination == null) {
            throw Exception("missing pagination")
        }
    }

    /**
     * The user and the job must be present or this throws; the external rating is optional and
     * maps to null when absent.
     */
    private fun Profile.toSearchItem(): ProfileItem {
        val id = user!!.id
        val name = user.name
        val fullName = user.fullName
        val thumbnailUrl = user.thumbnailUrl
        val jobName = job!!.name
        val externalRating = externalRating?.average

        return ProfileItem(id, name, fullName, thumbnailUrl, jobName, externalRating)
    }
}
