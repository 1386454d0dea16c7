/*
 * Receives a rating's like state and like count after a like request.
 */
package com.welmelio.guudjob.android.restV1.interfaces

interface ILikeRatingInterface : IRestInterface {
    /**
     * myLikeId is null when the current user no longer likes the rating.
     */
    fun onSuccess(myLikeId: String?, likesCount: Int)
}
