package com.welmelio.guudjob.android.models

/**
 * Whether a new suggestion may be sent as confidential.
 */
data class NewSuggestionConfiguration(val canBeConfidential: Boolean)
