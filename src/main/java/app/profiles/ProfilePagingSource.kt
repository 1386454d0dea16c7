/*
 * Loads pages of profile items for one subsection and optional query from the REST service into a
 * Paging library page-keyed data source, with page numbers as keys. Each load method asks
 * getSubsectionProfiles for one page and checks that the response carries profiles and pagination.
 * It converts the profiles through the mapper and mapProfile, then passes them to the paging
 * callback with the neighbouring page keys. loadInitial and loadAfter also write into the shared
 * pagingState LiveData whether more pages remain. Every failure callback delivers an empty page
 * with null keys, which stops paging in that direction.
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
 * pagingState belongs to the creator of this source and is only ever written here, with MORE_PAGES
 * or NO_MORE_PAGES; subsectionId and query are fixed for the life of the instance.
 */
internal class ProfilePagingSource(
        private val subsectionId: String,
        private val query: String?,
        private val pagingState: MutableLiveData<PageState>,
        private val services: RestServices)
            : PageKeyedDataSource<Int, ProfileItem>() {

    /**
     * Passed to ErrorLogger so logged errors show which class they came from.
     */
    private val logTag = javaClass.simpleName
    private val mapper: ProfileMapper = ProfileMapper()

    override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, ProfileItem>) {

        // The first request is always for page 1 and ignores the requested load size, so the
        // server decides how big a page is.
        services.getSubsectionProfiles(subsectionId, query, 1, object : IProfilesInterface {
            override fun onSuccess(response: ProfilesResponse) {
                try {
                    checkResponse(response)

                    // After checkResponse these !! cannot fail, but a null user or job inside
                    // mapProfile can throw. That sends the whole page to the catch below.
                    val profiles = mapper.transformList(response.profiles!!)
                    val nextPage = response.pagination!!.nextPage

                    // The response's prevPage becomes the before-key and nextPage the after-key.
                    // For example, prevPage null and nextPage 2 give keys (null, 2), so only
                    // loadAfter with key 2 follows.
                    callback.onResult(profiles.map { mapProfile(it) }, response.pagination!!.prevPage, nextPage)

                    if(nextPage == null)
                    {
                        // Each state is checked before it is assigned, so observers are not
                        // notified again with a value they already have.
                        if (pagingState.value != PageState.NO_MORE_PAGES)
                            pagingState.value = PageState.NO_MORE_PAGES
                    }
                    else
                    {
                        if (pagingState.value != PageState.MORE_PAGES)
                            pagingState.value = PageState.MORE_PAGES
                    }

                } catch (e: Exception) {
                    ErrorLogger.logError(logTag, e)
                    // A missing field or a mapping error takes the unknown-failure path, so this
                    // load ends with an empty page.
                    onUnknownFailure()
                }

            }

            // Each outcome other than success gives no items and no keys, and pagingState is left
            // as it was. This includes the mail-confirmation case, whose tokens are ignored here.
            override fun onForbiddenFailure() {
                callback.onResult(emptyList(), null, null)
            }

            override fun onUserNoLongerExists() {
                callback.onResult(emptyList(), null, null)
            }

            override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
                callback.onResult(emptyList(), null, null)
            }

            override fun onUserBlocked() {
                callback.onResult(emptyList(), null, null)
            }

            override fun onUserBanned() {
                callback.onResult(emptyList(), null, null)
            }

            override fun onAuthenticationFailure() {
                callback.onResult(emptyList(), null, null)
            }

            override fun onNetworkFailure() {
                callback.onResult(emptyList(), null, null)
            }

            override fun onUnknownFailure(cause: Exception?) {
                callback.onResult(emptyList(), null, null)
            }
        })
    }

    override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, ProfileItem>) {
        // params.key is the nextPage returned by the previous load, so pages are fetched in the
        // order the server links them.
        services.getSubsectionProfiles(subsectionId, query, params.key, object : IProfilesInterface {
            override fun onSuccess(response: ProfilesResponse) {
                try {
                    checkResponse(response)

                    val profiles = mapper.transformList(response.profiles!!)
                    val nextPage = response.pagination!!.nextPage

                    // A null nextPage stops further loadAfter calls. For example, if page 3
                    // reports no next page, the list ends after page 3 and the state becomes
                    // NO_MORE_PAGES.
                    callback.onResult(profiles.map { mapProfile(it) }, nextPage)

                    if(nextPage == null)
                    {
                        if (pagingState.value != PageState.NO_MORE_PAGES)
                            pagingState.value = PageState.NO_MORE_PAGES
                    }
                    else
                    {
                        if (pagingState.value != PageState.MORE_PAGES)
                            pagingState.value = PageState.MORE_PAGES
                    }

                } catch (e: Exception) {
                    ErrorLogger.logError(logTag, e)
                    onUnknownFailure()
                }

            }

            // Because failures pass a null key, a single network error stops appending for this
            // data source instance.
            override fun onForbiddenFailure() {
                callback.onResult(emptyList(), null)
            }

            override fun onUserNoLongerExists() {
                callback.onResult(emptyList(), null)
            }

            override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
                callback.onResult(emptyList(), null)
            }

            override fun onUserBlocked() {
                callback.onResult(emptyList(), null)
            }

            override fun onUserBanned() {
                callback.onResult(emptyList(), null)
            }

            override fun onAuthenticationFailure() {
                callback.onResult(emptyList(), null)
            }

            override fun onNetworkFailure() {
                callback.onResult(emptyList(), null)
            }

            override fun onUnknownFailure(cause: Exception?) {
                callback.onResult(emptyList(), null)
            }
        })
    }

    override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, ProfileItem>) {

        // params.key is a prevPage returned earlier. This direction never updates pagingState.
        services.getSubsectionProfiles(subsectionId, query, params.key, object : IProfilesInterface {
            override fun onSuccess(response: ProfilesResponse) {
                try {
                    checkResponse(response)

                    val profiles = mapper.transformList(response.profiles!!)
                    // This response's prevPage becomes the key of the next loadBefore; when it is
                    // null, loading backwards stops.
                    callback.onResult(profiles.map { mapProfile(it) }, response.pagination!!.prevPage)

                } catch (e: Exception) {
                    ErrorLogger.logError(logTag, e)
                    onUnknownFailure()
                }

            }

            override fun onForbiddenFailure() {
                callback.onResult(emptyList(), null)
            }

            override fun onUserNoLongerExists() {
                callback.onResult(emptyList(), null)
            }

            override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
                callback.onResult(emptyList(), null)
            }

            override fun onUserBlocked() {
                callback.onResult(emptyList(), null)
            }

            override fun onUserBanned() {
                callback.onResult(emptyList(), null)
            }

            override fun onAuthenticationFailure() {
                callback.onResult(emptyList(), null)
            }

            override fun onNetworkFailure() {
                callback.onResult(emptyList(), null)
            }

            override fun onUnknownFailure(cause: Exception?) {
                callback.onResult(emptyList(), null)
            }
        })

    }

    /**
     * Guards the two fields that onSuccess dereferences with !!. Throwing here sends the caller
     * into its catch, which logs the error and reports an empty page.
     */
    private fun checkResponse(response: ProfilesResponse) {
        if (response.profiles == null) {
            throw Exception("missing profiles")
        }

        if(response.pagination == null) {
            throw Exception("missing pagination")
        }
    }

    /**
     * user and job are required, and a null in either fails the whole page through the caller's
     * catch. rating is the only optional field and is null when externalRating is absent.
     */
    private fun mapProfile(profile: Profile) : app.profiles.ProfileItem {

        return ProfileItem(
                userId = profile.user!!.id,
                name = profile.user!!.name,
                fullName = profile.user!!.fullName,
                picture = profile.user!!.thumbnailUrl,
                job = profile.job!!.name,
                rating = profile.externalRating?.average
        )
    }
}
