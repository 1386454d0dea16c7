/*
 * Holds an id, a name and an optional Avatar image, compared by value.
 */
package com.welmelio.guudjob.android.models

data class InternalRecognitionReason(val id: String,
                                     val name: String,
                                     val image: Avatar?)
