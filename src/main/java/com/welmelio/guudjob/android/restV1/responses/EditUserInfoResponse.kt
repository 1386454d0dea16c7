/*
 * Wraps one nullable edited user-info entity; callers must null-check it.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.EditUserInfoEntity

data class EditUserInfoResponse(
    val user: EditUserInfoEntity?
)
