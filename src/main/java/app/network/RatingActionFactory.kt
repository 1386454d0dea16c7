/*
 * Builds like and dislike actions for regular ratings, internal ratings, open ratings, acks and
 * group acks, each sent through the shared RestServices instance. Each factory method returns a
 * RatingAction, on which the caller chains setSuccessCallback and setFailureCallback and then
 * calls execute. Every subclass passes its failure callback to SearchResultCallback for error
 * outcomes and overrides only onSuccess, which forwards the server's actual rate and user id to
 * the success callback.
 */
package app.network

import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.interfaces.ILikeRatingInterface
import app.callbacks.SearchResultCallback
import app.errors.ErrorType

class RatingActionFactory
{
    // Dislike factories take the target id plus a likeId, and both are sent to the matching server
    // call.
    fun createDislikeAck(ackId : String, likeId : String) : RatingAction
    {
        return DislikeAck(ackId, likeId)
    }

    fun createDislikeGroupAck(ackId : String, likeId : String) : RatingAction
    {
        return DislikeGroupAck(ackId, likeId)
    }

    fun createDislikeInternalRating(ratingId : String, likeId : String) : RatingAction
    {
        return DislikeInternalRating(ratingId, likeId)
    }

    fun createDislikeOpenRating(ratingId : String, likeId : String) : RatingAction
    {
        return DislikeOpenRating(ratingId, likeId)
    }

    fun createDislikeRegularRating(ratingId : String, likeId : String) : RatingAction
    {
        return DislikeRegularRating(ratingId, likeId)
    }

    // Like factories need only the id of the liked item.
    fun createLikeAck(ackId : String) : RatingAction
    {
        return LikeAck(ackId)
    }

    fun createLikeGroupAck(ackId : String) : RatingAction
    {
        return LikeGroupAck(ackId)
    }

    fun createLikeInternalRating(ratingId : String) : RatingAction
    {
        return LikeInternalRating(ratingId)
    }

    fun createLikeOpenRating(ratingId : String) : RatingAction
    {
        return LikeOpenRating(ratingId)
    }

    fun createLikeRegularRating(ratingId : String) : RatingAction
    {
        return LikeRegularRating(ratingId)
    }

    // Base class for all ten actions. The callbacks are private, and subclasses read them through
    // protected getters, so the chained setters are the only way to change them.
    abstract class RatingAction
    {
        // The success callback receives the actual rate first and the user id second, and the user
        // id may be null.
        private var successCallback : ((Int, String?) -> Unit)? = null
        private var failureCallback : ((ErrorType) -> Unit)? = null

        protected fun getFailureCallback() : ((ErrorType) -> Unit)? = failureCallback

        protected fun getSuccessCallback() : ((Int, String?) -> Unit)? = successCallback

        // Subclasses read the failure callback when execute runs and the success callback only
        // when the response arrives. So setFailureCallback must come before execute, while
        // setSuccessCallback may come after it.
        abstract fun execute()

        fun setFailureCallback(action : (ErrorType) -> Unit) : RatingAction
        {
            failureCallback = action
            return this
        }

        fun setSuccessCallback(action : (Int, String?) -> Unit) : RatingAction
        {
            successCallback = action
            return this
        }
    }

    private class LikeRegularRating(private val ratingId : String) : RatingAction()
    {
        override fun execute()
        {
            RestServices.getInstance().likeRegularRating(ratingId, object : SearchResultCallback(getFailureCallback()), ILikeRatingInterface
            {
                // The listener delivers userId before actualRate. The order is swapped here to
                // match the callback's (Int, String?) signature, and the same swap is repeated in
                // every subclass.
                override fun onSuccess(userId : String?, actualRate : Int)
                {
                    getSuccessCallback()?.invoke(actualRate, userId)
                }
            })
        }
    }

    // Same flow as LikeRegularRating, but it calls likeInternalRating.
    private class LikeInternalRating(private val ratingId : String) : RatingAction()
    {
        override fun execute()
        {
            RestServices.getInstance().likeInternalRating(ratingId, object : SearchResultCallback(getFailureCallback()), ILikeRatingInterface
            {
                override fun onSuccess(userId : String?, actualRate : Int)
                {
                    getSuccessCallback()?.invoke(actualRate, userId)
                }
            })
        }
    }

    // Same flow, calling likeOpenRating with the rating id.
    private class LikeOpenRating(private val ratingId : String) : RatingAction()
    {
        override fun execute()
        {
            RestServices.getInstance().likeOpenRating(ratingId, object : SearchResultCallback(getFailureCallback()), ILikeRatingInterface
            {
                override fun onSuccess(userId : String?, actualRate : Int)
                {
                    getSuccessCallback()?.invoke(actualRate, userId)
                }
            })
        }
    }

    // Same flow, but the target is an ack, sent through likeAck.
    private class LikeAck(private val ackId : String) : RatingAction()
    {
        override fun execute()
        {
            RestServices.getInstance().likeAck(ackId, object : SearchResultCallback(getFailureCallback()), ILikeRatingInterface
            {
                override fun onSuccess(userId : String?, actualRate : Int)
                {
                    getSuccessCallback()?.invoke(actualRate, userId)
                }
            })
        }
    }

    // Same flow for a group ack, sent through likeGroupAck.
    private class LikeGroupAck(private val ackId : String) : RatingAction()
    {
        override fun execute()
        {
            RestServices.getInstance().likeGroupAck(ackId, object : SearchResultCallback(getFailureCallback()), ILikeRatingInterface
            {
                override fun onSuccess(userId : String?, actualRate : Int)
                {
                    getSuccessCallback()?.invoke(actualRate, userId)
                }
            })
        }
    }

    // Sends the rating id and likeId to dislikeRegularRating. The success payload is handled
    // exactly as for likes.
    private class DislikeRegularRating(private val ratingId : String, private val likeId : String) : RatingAction()
    {
        override fun execute()
        {
            RestServices.getInstance().dislikeRegularRating(ratingId, likeId, object : SearchResultCallback(getFailureCallback()), ILikeRatingInterface
            {
                override fun onSuccess(userId : String?, actualRate : Int)
                {
                    getSuccessCallback()?.invoke(actualRate, userId)
                }
            })
        }
    }

    // Same as DislikeRegularRating, but it calls dislikeInternalRating.
    private class DislikeInternalRating(private val ratingId : String, private val likeId : String) : RatingAction()
    {
        override fun execute()
        {
            RestServices.getInstance().dislikeInternalRating(ratingId, likeId, object : SearchResultCallback(getFailureCallback()), ILikeRatingInterface
            {
                override fun onSuccess(userId : String?, actualRate : Int)
                {
                    getSuccessCallback()?.invoke(actualRate, userId)
                }
            })
        }
    }

    // Same dislike flow, calling dislikeOpenRating with both ids.
    private class DislikeOpenRating(private val ratingId : String, private val likeId : String) : RatingAction()
    {
        override fun execute()
        {
            RestServices.getInstance().dislikeOpenRating(ratingId, likeId, object : SearchResultCallback(getFailureCallback()), ILikeRatingInterface
            {
                override fun onSuccess(userId : String?, actualRate : Int)
                {
                    getSuccessCallback()?.invoke(actualRate, userId)
                }
            })
        }
    }

    // Dislikes an ack, passing the ack id and likeId to dislikeAck.
    private class DislikeAck(private val ackId : String, private val likeId : String) : RatingAction()
    {
        override fun execute()
        {
            RestServices.getInstance().dislikeAck(ackId, likeId, object : SearchResultCallback(getFailureCallback()), ILikeRatingInterface
            {
                override fun onSuccess(userId : String?, actualRate : Int)
                {
                    getSuccessCallback()?.invoke(actualRate, userId)
                }
            })
        }
    }

    // Dislikes a group ack through dislikeGroupAck. Failures go to SearchResultCallback like every
    // other action.
    private class DislikeGroupAck(private val ackId : String, private val likeId : String) : RatingAction()
    {
        override fun execute()
        {
            RestServices.getInstance().dislikeGroupAck(ackId, likeId, object : SearchResultCallback(getFailureCallback()), ILikeRatingInterface
            {
                override fun onSuccess(userId : String?, actualRate : Int)
                {
                    getSuccessCallback()?.invoke(actualRate, userId)
                }
            })
        }
    }
}
