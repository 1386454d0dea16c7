/*
 * Maps a suggestion category entity to its model through a companion function callable without an
 * instance.
 */
package app.mapper

import com.welmelio.guudjob.android.models.SuggestionCategory
import com.welmelio.guudjob.android.restV1.entity.SuggestionCategoryEntity

class SuggestionCategoryMappers {

    companion object {
        /**
         * Arguments are positional, id then name; a null in either throws RuntimeException rather
         * than plain Exception.
         */
        fun toSuggestionCategory(category: SuggestionCategoryEntity): SuggestionCategory {
            return SuggestionCategory(
                category.id ?: throw RuntimeException("missing id"),
                category.name ?: throw RuntimeException("missing name")
            )
        }
    }
}
