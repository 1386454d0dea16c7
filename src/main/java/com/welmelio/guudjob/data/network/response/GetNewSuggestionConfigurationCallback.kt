/*
 * Hands the result of fetching the settings that shape the new-suggestion form back to the
 * requesting code.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.models.NewSuggestionConfiguration

/**
 * onSuccess receives the new-suggestion form configuration; onError carries no reason.
 */
interface GetNewSuggestionConfigurationCallback {
    fun onSuccess(newSuggestionConfiguration: NewSuggestionConfiguration)
    fun onError()
}
