/*
 * Checks the title, then the content, then the category, and throws an exception for the first one
 * that is missing. A normal return means all three checks passed. A null category or "-1" counts
 * as none chosen.
 */
package com.welmelio.guudjob.userinterface.suggestions

import android.content.Context
import com.welmelio.guudjob.Guudjob

class Validator(private val context: Context = Guudjob.getInstance()) {

    class MissingTitleException(): Exception()
    class MissingContentException(): Exception()
    class MissingCategoryException(): Exception()

    fun validate(title: String,
                 content: String,
                 category: String?) {

        if (title.isEmpty()) {
            throw MissingTitleException()
        }

        if (content.isEmpty()) {
            throw MissingContentException()
        }

        if (category == null || category == "-1") {
            throw MissingCategoryException()
        }
    }
}
