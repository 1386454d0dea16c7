/*
 * Holds a nullable String id; callers must handle a null id.
 */
package com.welmelio.guudjob.android.restV1.responses

data class GetUserIdResponse(
    val id: String?
)
