/*
 * Creates invitation requests that carry a user id, a rating and a comment. Callers configure each
 * request with chained callbacks and then send it through the shared RestServices instance.
 */
package app.network

import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.interfaces.IInternalInvitationInterface
import app.callbacks.SearchResultCallback
import app.errors.ErrorType

class InternalInvitationFactory
{
    fun createInvitation(userId : String, rating : Int, comment : String) : InternalInvitationRequest
    {
        return InternalInvitationRequest(userId, rating, comment)
    }

    class InternalInvitationRequest(private val userId : String, private val rating : Int, private val comment : String)
    {
        private var ratingCallback : ((Int) -> Unit)? = null
        private var failureCallback : ((ErrorType) -> Unit)? = null

        fun setFailureCallback(action : (ErrorType) -> Unit) : InternalInvitationRequest
        {
            failureCallback = action
            return this
        }

        fun setRatingCallback(action : (Int) -> Unit) : InternalInvitationRequest
        {
            ratingCallback = action
            return this
        }

        /**
         * The failure callback is read when send runs and is handed to SearchResultCallback, so
         * setFailureCallback must be called before send. The rating callback is read only when the
         * response arrives.
         */
        fun send()
        {
            RestServices.getInstance().createInternalInvitation(userId, rating, comment, object : SearchResultCallback(failureCallback), IInternalInvitationInterface
            {
                override fun onSuccess(invitationId : Int)
                {
                    // Despite the callback's name, it receives the invitation id returned by the
                    // server, not a rating.
                    ratingCallback?.invoke(invitationId)
                }
            })
        }
    }
}
