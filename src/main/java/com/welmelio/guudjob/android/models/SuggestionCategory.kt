/*
 * Represents a category whose toString returns only its name, so string rendering shows the name
 * alone.
 */
package com.welmelio.guudjob.android.models

data class SuggestionCategory(
        val id: String,
        val name: String
) {
    override fun toString(): String {
        return name
    }

    companion object {
        /**
         * Builds a placeholder category with id "-1" and an empty name.
         */
        fun buildDummy(): SuggestionCategory {
            return SuggestionCategory(
                    "-1", ""
            )
        }
    }
}
