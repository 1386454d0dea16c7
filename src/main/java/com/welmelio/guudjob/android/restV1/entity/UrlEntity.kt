/*
 * Wraps one nullable url String; equality compares just that value.
 */
package com.welmelio.guudjob.android.restV1.entity

data class UrlEntity(val url: String?)
