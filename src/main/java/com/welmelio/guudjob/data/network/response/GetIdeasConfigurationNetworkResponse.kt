package com.welmelio.guudjob.data.network.response

/**
 * Main class (object) for Idea Configuration response
 */
data class GetIdeasConfigurationNetworkResponse(
        val can_upload_image: Boolean?
)
