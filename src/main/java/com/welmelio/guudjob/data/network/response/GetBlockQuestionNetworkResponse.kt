package com.welmelio.guudjob.data.network.response

/**
 * Main class (object) for Get Block Question response
 */
data class GetBlockQuestionNetworkResponse(
        val question: BlockQuestionEntity?
)
