/*
 * Receiver that gets the splash image as a single Int.
 */
package com.welmelio.guudjob.android.restV1.interfaces

interface IGetSplashImageInterface : IRestInterface {
    fun onSuccess(splashImage: Int)
}
