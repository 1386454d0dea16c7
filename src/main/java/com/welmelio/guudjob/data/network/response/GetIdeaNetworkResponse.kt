package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.IdeaEntity

/**
 * Main class (object) for Get Idea response
 */
data class GetIdeaNetworkResponse(
        val idea: IdeaEntity?
)
