/*
 * Receiver for the status that CheckRatingValidationCallback reads and checks for null.
 */
package com.welmelio.guudjob.android.restV1.interfaces

interface ICheckRatingValidationInterface : IRestInterface {
    fun onValidationCodeReceived(vcode: Int)
}
