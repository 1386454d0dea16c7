/*
 * Receives the user entity after a user request, with a user detail configuration that may be
 * null.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.UserDetailConfigurationEntity
import com.welmelio.guudjob.android.restV1.entity.UserEntity

interface IUserInterface : IRestInterface {
    fun onSuccess(user: UserEntity, userConfiguration: UserDetailConfigurationEntity?)
}
