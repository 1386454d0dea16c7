/*
 * Pairs a value string with a text string; both are required and non-null.
 */
package com.welmelio.guudjob.android.models

data class LocaleOption(val value: String,
                        val text: String)
