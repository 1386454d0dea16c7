/*
 * Passes the sub-categories of the main category picked in a spinner to the activity, which
 * rebuilds its second spinner from them.
 */
package com.welmelio.guudjob.userinterface.suggestions

import android.view.View
import android.widget.AdapterView
import com.welmelio.guudjob.android.models.MainSuggestionCategory

class CategorySelectionListener(private val categories: List<MainSuggestionCategory>?,
                                private val activity: NewSuggestionActivity) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // nothing
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position 0 holds the dummy entry
        categories?.getOrNull(position - 1)?.let {
            NewSuggestionActivity.onSubCategoriesChanged(activity, it.suggestionCategories)
        }
    }
}
