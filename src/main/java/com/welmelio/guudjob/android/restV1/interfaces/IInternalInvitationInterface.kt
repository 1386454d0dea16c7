/*
 * Receiver told how many points an internal invitation earned, as an Int.
 */
package com.welmelio.guudjob.android.restV1.interfaces

interface IInternalInvitationInterface : IRestInterface {
    fun onSuccess(earnedPoints: Int)
}
