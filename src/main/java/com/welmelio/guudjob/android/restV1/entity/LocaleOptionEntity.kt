/*
 * One locale option, pairing a value with the text shown for it.
 */
package com.welmelio.guudjob.android.restV1.entity

data class LocaleOptionEntity(
        val value: String?,
        val text: String?
)
