/*
 * Pairs an optional internal recognition with an optional group recognition, and either may be
 * null.
 */
package com.welmelio.guudjob.android.models

data class RecognitionObject(val internalRecognition: InternalRecognition?, val groupRecognition: GroupRecognition?)
