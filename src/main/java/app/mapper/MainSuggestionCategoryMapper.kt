/*
 * Maps the main suggestion categories response into domain categories, each carrying its nested
 * suggestion categories. It works as static companion functions, with the list function delegating
 * entry by entry to the single-category one.
 */
package app.mapper

import com.welmelio.guudjob.android.models.MainSuggestionCategory
import com.welmelio.guudjob.android.restV1.entity.MainSuggestionCategoryEntity
import com.welmelio.guudjob.data.network.response.GetMainSuggestionCategoriesNetworkResponse

class MainSuggestionCategoryMapper {

    companion object {

        fun toMainSuggestionCategories(response: GetMainSuggestionCategoriesNetworkResponse): List<MainSuggestionCategory> {
            // A null category list yields an empty list rather than an error, unlike a category's
            // own missing fields.
            return response.mainSuggestionCategories?.map(MainSuggestionCategoryMapper::toMainSuggestionCategory) ?: listOf()
        }

        /**
         * Each category needs id, name and sub-category list. Sub-categories go through
         * SuggestionCategoryMappers.Companion, and any missing field throws RuntimeException,
         * which aborts the whole list above.
         */
        fun toMainSuggestionCategory(mainCategory: MainSuggestionCategoryEntity): MainSuggestionCategory {
            return MainSuggestionCategory(
                    mainCategory.id ?: throw RuntimeException("missing id"),
                    mainCategory.name ?: throw RuntimeException("missing name"),
                    mainCategory.suggestionCategories?.map(SuggestionCategoryMappers.Companion::toSuggestionCategory) ?: throw RuntimeException("missing suggestion categories")
            )
        }
    }
}
