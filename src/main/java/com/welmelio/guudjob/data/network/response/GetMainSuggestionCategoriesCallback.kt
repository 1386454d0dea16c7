/*
 * Hands the result of fetching the top-level suggestion categories back to the requesting code.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.models.MainSuggestionCategory

/**
 * onSuccess receives the main suggestion categories; onError carries no reason.
 */
interface GetMainSuggestionCategoriesCallback {
    fun onSuccess(mainCategories: List<MainSuggestionCategory>)
    fun onError()
}
