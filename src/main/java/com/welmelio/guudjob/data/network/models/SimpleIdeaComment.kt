/*
 * Wraps one comment string as its only field, with no identifiers.
 */
package com.welmelio.guudjob.data.network.models

data class SimpleIdeaComment(
    val comment: String
)
