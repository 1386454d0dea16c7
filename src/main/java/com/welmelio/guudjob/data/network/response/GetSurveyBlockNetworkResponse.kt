/*
 * Wraps a single survey block entity, which callers must check for null.
 */
package com.welmelio.guudjob.data.network.response

data class GetSurveyBlockNetworkResponse(
    val block: SurveyBlockEntity?
)
