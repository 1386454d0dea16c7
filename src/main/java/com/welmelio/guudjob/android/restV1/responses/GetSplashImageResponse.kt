/*
 * Holds a nullable Int image code; callers must handle null.
 */
package com.welmelio.guudjob.android.restV1.responses

data class GetSplashImageResponse(
    val imageCode: Int?
)
