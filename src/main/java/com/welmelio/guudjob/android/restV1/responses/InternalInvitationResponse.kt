/*
 * Wraps an internal invitation entity that is nullable, so callers cannot assume it is present.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.InternalInvitationEntity

data class InternalInvitationResponse(
   val internalInvitation: InternalInvitationEntity?
)
