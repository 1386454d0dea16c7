package quadalor

import com.welmelio.guudjob.android.models.OpenRating
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.interfaces.IQuadaLorInterface
import com.welmelio.guudjob.android.restV1.mapper.RatingMapper
import com.welmelio.guudjob.android.restV1.responses.QuadaLorResponse

import app.support.ErrorLogger

import h0.t_2

/**
 * Every call asks the server for this company's ratings, keyed by page number. Every failure ends
 * the load with an empty list and null keys instead of an error.
 */
class OpenRatingDataSource(
    private val companyId: String,
    private val services: RestServices
) : t_2<Int, OpenRatingItem>() {
    private val logTag = OpenRatingDataSource::class.java.simpleName

    // Loads the page before the given key
    override fun m(params: t_2.d_2<Int>, callback: t_2.a_2<Int, OpenRatingItem>) {
        // The page number is params.a as given. The key handed back is prevPage, so loading goes
        // backwards.
        services.getQuadaLorForCompanyWithId(companyId, params.a, object : IQuadaLorInterface {
            override fun onUserBlocked() {
                // Blocked, banned, unauthenticated, forbidden, unconfirmed-mail and network cases
                // all look the same to the list as a page with no more data.
                callback.a(emptyList(), null)
            }

            override fun onNetworkFailure() {
                callback.a(emptyList(), null)
            }

            override fun onSuccess(response: QuadaLorResponse) {
                // Validation, mapping and callback errors all land in the catch. They are logged
                // and then reported as an unknown failure, so an empty page is delivered.
                try {
                    validateResponse(response)

                    val items = RatingMapper
                        .transformQuadaLor(response.voidRates)
                        .map(::toRatingItem)
                    // Cannot throw here, because validateResponse has already rejected a null
                    // pagination.
                    callback.a(items, response.pagination!!.prevPage)
                } catch (e: Exception) {
                    ErrorLogger.instance.logError(logTag, e)
                    onUnknownFailure()
                }
            }

            override fun onUnknownFailure(e: Exception?) {
                callback.a(emptyList(), null)
            }

            override fun onUserNoLongerExists() {
                callback.a(emptyList(), null)
            }

            override fun onNeedToConfirmMail(
                userId: String,
                email: String,
                accessToken: String,
                refreshToken: String
            ) {
                callback.a(emptyList(), null)
            }

            override fun onForbiddenFailure() {
                callback.a(emptyList(), null)
            }

            override fun onUserBanned() {
                callback.a(emptyList(), null)
            }

            override fun onAuthenticationFailure() {
                callback.a(emptyList(), null)
            }
        })
    }

    // Loads the page after the given key
    override fun k(params: t_2.d_2<Int>, callback: t_2.a_2<Int, OpenRatingItem>) {
        // Same request as the backward load. Only the returned key differs: nextPage instead of
        // prevPage.
        services.getQuadaLorForCompanyWithId(companyId, params.a, object : IQuadaLorInterface {
            override fun onUserBlocked() {
                callback.a(emptyList(), null)
            }

            override fun onNetworkFailure() {
                callback.a(emptyList(), null)
            }

            override fun onSuccess(response: QuadaLorResponse) {
                try {
                    validateResponse(response)

                    val items = RatingMapper.transformQuadaLor(response.voidRates)
                        .map(::toRatingItem)
                    callback.a(items, response.pagination!!.nextPage)
                } catch (e: Exception) {
                    ErrorLogger.instance.logError(logTag, e)
                    onUnknownFailure()
                }
            }

            override fun onUnknownFailure(e: Exception?) {
                callback.a(emptyList(), null)
            }

            override fun onUserNoLongerExists() {
                callback.a(emptyList(), null)
            }

            override fun onNeedToConfirmMail(
                userId: String,
                email: String,
                accessToken: String,
                refreshToken: String
            ) {
                callback.a(emptyList(), null)
            }

            override fun onForbiddenFailure() {
                callback.a(emptyList(), null)
            }

            override fun onUserBanned() {
                callback.a(emptyList(), null)
            }

            override fun onAuthenticationFailure() {
                callback.a(emptyList(), null)
            }
        })
    }

    // Loads the first page
    override fun o(params: t_2.c_2<Int>, callback: t_2.b_2<Int, OpenRatingItem>) {
        // The first load ignores params and always asks for page 1. Its prev and next keys come
        // from that response.
        services.getQuadaLorForCompanyWithId(companyId, 1, object : IQuadaLorInterface {
            override fun onUserBlocked() {
                // The first load reports failures through a callback that takes both keys, so each
                // key is null.
                callback.b(emptyList(), null, null)
            }

            override fun onNetworkFailure() {
                callback.b(emptyList(), null, null)
            }

            override fun onSuccess(response: QuadaLorResponse) {
                try {
                    validateResponse(response)

                    val items = RatingMapper.transformQuadaLor(response.voidRates)
                        .map(::toRatingItem)
                    callback.b(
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
                callback.b(emptyList(), null, null)
            }

            override fun onUserNoLongerExists() {
                callback.b(emptyList(), null, null)
            }

            override fun onNeedToConfirmMail(
                userId: String,
                email: String,
                accessToken: String,
                refreshToken: String
            ) {
                callback.b(emptyList(), null, null)
            }

            override fun onForbiddenFailure() {
                callback.b(emptyList(), null, null)
            }

            override fun onUserBanned() {
                callback.b(emptyList(), null, null)
            }

            override fun onAuthenticationFailure() {
                callback.b(emptyList(), null, null)
            }
        })
    }

    /**
     * Throws so that onSuccess falls into its catch. After this passes, both voidRates and
     * pagination are known to be non-null.
     */
    private fun validateResponse(response: QuadaLorResponse) {
        if (response.voidRates == null) throw Exception("missing void rates")
        if (response.pagination == null) throw Exception("missing pagination")
    }

    private fun toRatingItem(rating: OpenRating): OpenRatingItem {
        with(rating) {
            // Field order must match OpenRatingItem: id, rater name, thumbnail, rated name,
            // comment, value.
            return OpenRatingItem(id, ratingUserName, ratingUserThumbnailUrl, ratedUserFullName, comment, value)
        }
    }

}
