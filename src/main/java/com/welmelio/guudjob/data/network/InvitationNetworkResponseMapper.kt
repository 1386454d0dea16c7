/*
 * Wraps an InvitationMapper as a Function1 that converts a create-invitation network response into
 * CreateInvitationResponse by delegating to toInvitationResult.
 */
package com.welmelio.guudjob.data.network

import app.mapper.InvitationMapper
import app.response.CreateInvitationResponse
import com.welmelio.guudjob.data.network.response.CreateInvitationNetworkResponse

class InvitationNetworkResponseMapper(
    private val mapper: InvitationMapper
) : Function1<CreateInvitationNetworkResponse, CreateInvitationResponse> {
    override fun invoke(networkResponse: CreateInvitationNetworkResponse): CreateInvitationResponse
        = mapper.toInvitationResult(networkResponse)
}
