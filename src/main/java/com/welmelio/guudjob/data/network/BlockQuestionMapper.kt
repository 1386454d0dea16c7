/*
 * Passes only the question field of the network response to the injected mapper; a null question
 * throws through the !! operator before the mapper is reached.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.android.models.BlockQuestion
import com.welmelio.guudjob.data.network.response.GetBlockQuestionNetworkResponse

class BlockQuestionMapper(private val mapper: app.mapper.BlockQuestionMapper
): (GetBlockQuestionNetworkResponse) -> (BlockQuestion) {

    override fun invoke(p1: GetBlockQuestionNetworkResponse): BlockQuestion {
        return mapper.toBlockQuestion(p1.question!!)
    }
}
