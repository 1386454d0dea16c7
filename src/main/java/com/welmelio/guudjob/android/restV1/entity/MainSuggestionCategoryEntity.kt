/*
 * A named category holding a mutable ArrayList of suggestion categories.
 */
package com.welmelio.guudjob.android.restV1.entity

data class MainSuggestionCategoryEntity(
        val id: String?,
        val name: String?,
        val suggestionCategories: ArrayList<SuggestionCategoryEntity>?
)
