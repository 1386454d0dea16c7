/*
 * Receiver that gets a user id as a non-null String.
 */
package com.welmelio.guudjob.android.restV1.interfaces

interface IGetUserIdInterface : IRestInterface {
    fun onSuccess(id: String)
}
