/*
 * Holds one nullable flag, so absent, true and false are three distinct states.
 */
package com.welmelio.guudjob.data.network.response

data class GetNewSuggestionConfigurationNetworkResponse (
    val canBeConfidential: Boolean?
)
