/*
 * Receives the list of user search result entities that a search returns.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.UserSearchResultEntity

interface IUserSearchCallback : IRestInterface {
    fun onSuccess(searchedUsers: List<UserSearchResultEntity>)
}
