/*
 * Wraps a nullable ArrayList of suggestion category entities, so callers must handle a null list.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.MainSuggestionCategoryEntity

import java.util.ArrayList

data class GetMainSuggestionCategoriesNetworkResponse(
    val mainSuggestionCategories: ArrayList<MainSuggestionCategoryEntity>?
)
