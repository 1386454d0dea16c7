/*
 * Receiver told either that rating is allowed or why not, by code.
 */
package com.welmelio.guudjob.android.restV1.interfaces

interface ICanRateInterface : IRestInterface {
    fun onCanRate()
    fun onCannotRate(errorCode: Int)
}
