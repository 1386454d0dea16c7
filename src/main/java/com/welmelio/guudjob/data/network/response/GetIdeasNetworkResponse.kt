package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.IdeaEntity
import com.welmelio.guudjob.android.restV1.entity.PaginationEntity

/**
 * Main class (object) for Get Ideas response
 */
data class GetIdeasNetworkResponse(
        val ideas: ArrayList<IdeaEntity>?,
        val pagination: PaginationEntity?
)
