/*
 * Pages a company's open ratings from the REST service into OpenRatingItem lists for the paging
 * library. The three load methods make the same call to getQuadaLorForCompanyWithId and differ
 * only in the page number sent and the keys handed back. On success the response is checked by
 * validateResponse, then mapped through RatingMapper and toRatingItem, and the server's prevPage
 * or nextPage is returned as the neighbouring key. Every failure path returns an empty list with
 * null keys. Because companyId and services are fixed per instance, a refresh needs a new instance
 * from the factory.
 */
package quadalor

import com.welmelio.guudjob.android.models.OpenRating
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.interfaces.IQuadaLorInterface
import com.welmelio.guudjob.android.restV1.mapper.RatingMapper
import com.welmelio.guudjob.android.restV1.responses.QuadaLorResponse

import app.support.ErrorLogger

import androidx.paging.PageKeyedDataSource

/**
 * Keys are Int page numbers; companyId goes into every request, so one instance only ever serves
 * one company.
 */
class OpenRatingDataSource(
    private val companyId: String,
    private val services: RestServices
) : PageKeyedDataSource<Int, OpenRatingItem>() {
    /**
     * Tag passed to ErrorLogger for exceptions caught while a successful response is handled.
     */
    private val logTag = OpenRatingDataSource::class.java.simpleName

    // Loads the page before the given key
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, OpenRatingItem>) {
        // The page number is params.key as given. The key handed back is prevPage, so loading goes
        // backwards.
        services.getQuadaLorForCompanyWithId(companyId, params.key, object : IQuadaLorInterface {
            override fun onUserBlocked() {
                // An empty list with a null key tells the paging library there is nothing before
                // this page, so any account or transport failure ends backward loading rather than
                // retrying it.
                callback.onResult(emptyList(), null)
            }

            override fun onNetworkFailure() {
                callback.onResult(emptyList(), null)
            }

            override fun onSuccess(response: QuadaLorResponse) {
                try {
                    // Throws if either field is null, so once this passes the !! on pagination
                    // below cannot fail.
                    validateResponse(response)

                    val items = RatingMapper
                        .transformQuadaLor(response.voidRates)
                        .map(::toRatingItem)
                    callback.onResult(items, response.pagination!!.prevPage)
                } catch (e: Exception) {
                    ErrorLogger.instance.logError(logTag, e)
                    // Anything thrown inside the try is logged, then answered like an unknown
                    // failure: an empty page and a null key.
                    onUnknownFailure()
                }
            }

            override fun onUnknownFailure(e: Exception?) {
                callback.onResult(emptyList(), null)
            }

            override fun onUserNoLongerExists() {
                callback.onResult(emptyList(), null)
            }

            override fun onNeedToConfirmMail(
                userId: String,
                email: String,
                accessToken: String,
                refreshToken: String
            ) {
                callback.onResult(emptyList(), null)
            }

            override fun onForbiddenFailure() {
                callback.onResult(emptyList(), null)
            }

            override fun onUserBanned() {
                callback.onResult(emptyList(), null)
            }

            override fun onAuthenticationFailure() {
                callback.onResult(emptyList(), null)
            }
        })
    }

    // Loads the page after the given key
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, OpenRatingItem>) {
        // Same request as loadBefore, with params.key as the page number; only the key handed back
        // differs.
        services.getQuadaLorForCompanyWithId(companyId, params.key, object : IQuadaLorInterface {
            override fun onUserBlocked() {
                callback.onResult(emptyList(), null)
            }

            override fun onNetworkFailure() {
                callback.onResult(emptyList(), null)
            }

            override fun onSuccess(response: QuadaLorResponse) {
                try {
                    validateResponse(response)

                    val items = RatingMapper.transformQuadaLor(response.voidRates)
                        .map(::toRatingItem)
                    // nextPage becomes the key of the following loadAfter call; if it is null,
                    // forward paging stops at this page.
                    callback.onResult(items, response.pagination!!.nextPage)
                } catch (e: Exception) {
                    ErrorLogger.instance.logError(logTag, e)
                    onUnknownFailure()
                }
            }

            override fun onUnknownFailure(e: Exception?) {
                callback.onResult(emptyList(), null)
            }

            override fun onUserNoLongerExists() {
                callback.onResult(emptyList(), null)
            }

            override fun onNeedToConfirmMail(
                userId: String,
                email: String,
                accessToken: String,
                refreshToken: String
            ) {
                callback.onResult(emptyList(), null)
            }

            override fun onForbiddenFailure() {
                callback.onResult(emptyList(), null)
            }

            override fun onUserBanned() {
                callback.onResult(emptyList(), null)
            }

            override fun onAuthenticationFailure() {
                callback.onResult(emptyList(), null)
            }
        })
    }

    // Loads the first page
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, OpenRatingItem>) {
        // params is never read: the first request always asks for page 1, whatever initial key or
        // load size the paging library asks for.
        services.getQuadaLorForCompanyWithId(companyId, 1, object : IQuadaLorInterface {
            override fun onUserBlocked() {
                // The initial callback takes keys for both sides; nulls on both sides leave the
                // list empty, with nothing to page to in either direction.
                callback.onResult(emptyList(), null, null)
            }

            override fun onNetworkFailure() {
                callback.onResult(emptyList(), null, null)
            }

            override fun onSuccess(response: QuadaLorResponse) {
                try {
                    validateResponse(response)

                    val items = RatingMapper.transformQuadaLor(response.voidRates)
                        .map(::toRatingItem)
                    // Both neighbouring keys come from the same pagination block. For example,
                    // prevPage null and nextPage 2 let loadAfter ask for page 2 and stop
                    // loadBefore from running.
                    callback.onResult(
                        items,
                        response.pagination!!.prevPage,
                        response.pagination.nextPage
                    )
                } catch (e: Exception) {
                    ErrorLogger.instance.logError(logTag, e)
                    onUnknownFailure()
                }
            }

            override fun onUnknownFailure(e: Exception?) {
                callback.onResult(emptyList(), null, null)
            }

            override fun onUserNoLongerExists() {
                callback.onResult(emptyList(), null, null)
            }

            override fun onNeedToConfirmMail(
                userId: String,
                email: String,
                accessToken: String,
                refreshToken: String
            ) {
                callback.onResult(emptyList(), null, null)
            }

            override fun onForbiddenFailure() {
                callback.onResult(emptyList(), null, null)
            }

            override fun onUserBanned() {
                callback.onResult(emptyList(), null, null)
            }

            override fun onAuthenticationFailure() {
                callback.onResult(emptyList(), null, null)
            }
        })
    }

    /**
     * Both fields must be present, or the whole page is treated as failed, even when the rates are
     * there and only pagination is missing.
     */
    private fun validateResponse(response: QuadaLorResponse) {
        if (response.voidRates == null) throw Exception("missing void rates")
        if (response.pagination == null) throw Exception("missing pagination")
    }

    /**
     * Copies an OpenRating field for field, in constructor order, into the UI item; inside with,
     * the bare names refer to rating's properties.
     */
    private fun toRatingItem(rating: OpenRating): OpenRatingItem {
        with(rating) {
            return OpenRatingItem(id, ratingUserFullName, ratingUserThumbnailUrl, ratedUserFullName, comment, value)
        }
    }

}
