/*
 * Carries one flag, canUploadImage, in an immutable data class compared by value.
 */
package com.welmelio.guudjob.android.models

data class IdeasConfiguration(val canUploadImage: Boolean)
