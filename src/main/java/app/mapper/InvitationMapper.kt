/*
 * Builds an invitation result from the network response.
 */
package app.mapper

import com.welmelio.guudjob.data.network.response.CreateInvitationNetworkResponse
import app.response.CreateInvitationResponse

class InvitationMapper {

    /**
     * A null invitation or earnedPoints gives 0.0 points, but a null invitation or URL throws, so
     * points never default without a link.
     */
    fun toInvitationResult(response: CreateInvitationNetworkResponse): CreateInvitationResponse {
        return CreateInvitationResponse(
            earnedPoints = response.invitation?.earnedPoints ?: 0.0,
            invitationLink = response.invitation?.invitationUrl
                ?: throw Exception("missing invitation url")
        )
    }
}
