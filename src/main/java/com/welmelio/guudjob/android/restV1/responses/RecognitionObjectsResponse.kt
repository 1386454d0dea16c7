/*
 * Holds a nullable list of recognition entities from the data network package, together with the
 * members inherited from PaginationResponse.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.data.network.response.RecognitionEntity

data class RecognitionObjectsResponse(
    val recognitionItems: List<RecognitionEntity>?
) : PaginationResponse()
