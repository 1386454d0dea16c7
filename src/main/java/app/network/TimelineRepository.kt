package app.network

import app.errors.ErrorType
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.entity.GenericRatingEntity
import com.welmelio.guudjob.android.restV1.interfaces.ITimelineInterface
import com.welmelio.guudjob.android.restV1.mapper.RatingMapper

/**
 * Repository for accessing timeline information on the server.
 */
class TimelineRepository {

    /**
     * Factory method to create an object that can request the company's timeline.
     *
     * @param offset The number of the page to be returned.
     * @return The request object.
     */
    fun companyTimeline(offset: Int): CompanyTimelineRequest {
        return CompanyTimelineRequest(offset)
    }

    /**
     * Factory method to create an object that can request the global timeline.
     *
     * @param offset The number of the page to be returned.
     * @return The request object.
     */
    fun globalTimeline(offset: Int): GlobalTimelineRequest {
        return GlobalTimelineRequest(offset)
    }

    /**
     * Request for a range of results from the timeline.
     */
    abstract class TimelineRequest {

        /*
         * Private actions to be executed when a page has been successfully loaded or when an error
         * occurred.
         */
        private var actionOnPage: ((List<GenericRating>, Int?) -> Unit)? = null
        /**
         * Both actions are optional; a result arriving before onPage or onError is set is silently
         * discarded.
         */
        private var actionOnError: ((ErrorType) -> Unit)? = null

        /*
         * The adapter from the service interface to the callback
         */
        private val listener: ITimelineInterface by lazy { TimelineCallbackAdapter() }

        /**
         * Method to be executed when the repository is queried.
         */
        abstract fun execute()

        /**
         * Returns the lazily created listener.
         *
         * @return The listener.
         */
        protected fun createListener(): ITimelineInterface {
            return listener
        }

        /**
         * Assigns an action to be executed when a timeline page has been successfully returned.
         *
         * @return The object itself for chained calls.
         */
        fun onPage(action: (List<GenericRating>, Offset: Int?) -> Unit): TimelineRequest {
            // Replaces any earlier action; only the last one assigned is invoked.
            actionOnPage = action

            // Result
            return this
        }

        /**
         * Assigns an action to be executed when an error occurred.
         *
         * @return The object itself for chained calls.
         */
        fun onError(action: (ErrorType) -> Unit): TimelineRequest {
            actionOnError = action

            // Result
            return this
        }

        /**
         * Adapter to be executed when a result is returned from the server.
         */
        private inner class TimelineCallbackAdapter : ITimelineInterface {
            override fun onSuccess(
                items: List<GenericRatingEntity>,
                offset: Int?
            ) {
                // Mapping is done only when an action is set, so no work is wasted on an
                // unobserved page.
                actionOnPage?.let { action ->
                    val list = RatingMapper.transform(items)
                    // The offset from the server is passed through unchanged and may be null.
                    action(list, offset)
                }
            }

            override fun onAuthenticationFailure() {
                actionOnError?.let { action ->
                    action(ErrorType.AUTHENTICATION)
                }
            }

            override fun onNetworkFailure() {
                actionOnError?.let { action ->
                    action(ErrorType.NETWORK)
                }
            }

            override fun onUnknownFailure(e: Exception?) {
                actionOnError?.let { action ->
                    action(ErrorType.UNKNOWN)
                }
            }

            override fun onForbiddenFailure() {
                actionOnError?.let { action ->
                    action(ErrorType.FORBIDDEN)
                }
            }

            override fun onUserNoLongerExists() {
                actionOnError?.let { action ->
                    action(ErrorType.USER_NO_LONGER_EXISTS)
                }
            }

            /**
             * A mail-confirmation response is reported as an authentication error; its user and
             * token details are not forwarded.
             */
            override fun onNeedToConfirmMail(
                userId: String,
                email: String,
                accessToken: String,
                refreshToken: String
            ) {
                actionOnError?.let { action ->
                    action(ErrorType.AUTHENTICATION)
                }
            }

            override fun onUserBanned() {
                actionOnError?.let { action ->
                    action(ErrorType.BANNED)
                }
            }

            override fun onUserBlocked() {
                actionOnError?.let { action ->
                    action(ErrorType.USER_BLOCKED)
                }
            }
        }
    }

    /*
     * Implementation of a timeline request for the companies that the user works in.
     */
    class CompanyTimelineRequest(
        private val pageNumber: Int
    ) : TimelineRequest() {
        /**
         * The constructor value is sent as a page number here, while the global request sends it
         * as an offset.
         */
        override fun execute() {
            RestServices
                .getInstance()
                .getCompanyTimeline(pageNumber, createListener())
        }
    }

    /*
     * Implementation of a timeline request for all the reviews written in the application.
     */
    class GlobalTimelineRequest(
        private val offset: Int
    ) : TimelineRequest(){
        override fun execute() {
            RestServices
                .getInstance()
                .getGlobalTimeline(offset, createListener())
        }
    }
}
