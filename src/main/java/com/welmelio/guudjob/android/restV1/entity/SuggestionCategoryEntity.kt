/*
 * Nullable id and name pair; generated equals compares both fields.
 */
package com.welmelio.guudjob.android.restV1.entity

data class SuggestionCategoryEntity(val id: String?, val name: String?)
