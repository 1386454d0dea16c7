/*
 * Holds one page of recognition items plus its pagination data, and either field may be null.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.PaginationEntity

import java.util.ArrayList

data class GetInternalRecognitionsNetworkResponse(
    val recognitionItems: ArrayList<RecognitionEntity>?,
    val pagination: PaginationEntity?
)
