/*
 * Shared shape of an answered survey block; only blockTitle can be reassigned after creation.
 */
package com.welmelio.guudjob.data.network.models

import com.welmelio.guudjob.android.models.BlockQuestionResponse

/**
 * The answers given to one survey block, whatever the kind of survey.
 */
interface SurveyBlockAnswers {
    val blockId: String
    val answers: List<BlockQuestionResponse>
    var blockTitle: String?
}
