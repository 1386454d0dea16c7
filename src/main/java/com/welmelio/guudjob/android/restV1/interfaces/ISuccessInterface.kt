/*
 * Declares a data-free onSuccess for listeners that need no payload.
 */
package com.welmelio.guudjob.android.restV1.interfaces

interface ISuccessInterface : IRestInterface {
    fun onSuccess()
}
