/*
 * Wraps user search results in a nullable list, so callers must check for null.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.UserSearchResultEntity

data class UserSearchResponse(
    val searchedUsers: List<UserSearchResultEntity>?
)
