/*
 * Groups SuggestionCategory entries under an id and a name, and turns into its name when converted
 * to a string.
 */
package com.welmelio.guudjob.android.models


data class MainSuggestionCategory(val id: String,
                                  val name: String,
                                  val suggestionCategories: List<SuggestionCategory>) {

    /**
     * String conversion yields just the name instead of the data-class listing of all fields.
     */
    override fun toString(): String {
        return name
    }

    companion object {
        /**
         * Builds a placeholder with id "-1" and no suggestion categories.
         */
        fun buildDummy(): MainSuggestionCategory {
            return MainSuggestionCategory("-1", "", emptyList())
        }
    }
}
