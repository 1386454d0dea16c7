/*
 * Maps backend action codes to actions with display labels. The codes skip from 4 to 9.
 */
package com.welmelio.guudjob.android.models

import android.content.Context
import androidx.annotation.StringRes
import com.guudjob.aconnect.R

enum class AvailableAction(val value: Int, @StringRes val stringRes: Int) {
    RATE(1, R.string.user_detail_header_invite),
    INTERNAL_RATING(2, R.string.user_detail_header_internal_rate),
    INTERNAL_RECOGNITION(3, R.string.user_detail_header_acknowledge),
    INTERNAL_SURVEY_SERVICE(4, R.string.user_detail_header_survey),
    PERFORMANCE_SURVEY(9, R.string.user_detail_header_performance);

    /**
     * Looks up the label in the given context's resources.
     */
    fun localized(context: Context): CharSequence {
        return context.getString(stringRes)
    }

    companion object {
        /**
         * Built once from all entries, keyed by code.
         */
        private val valuesMap = values().associateBy(AvailableAction::value)

        private fun fromInt(value: Int): AvailableAction? = valuesMap[value]

        /**
         * Unknown codes are dropped, so [1, 5, 9] gives [RATE, PERFORMANCE_SURVEY]. A null list
         * returns null, not an empty list.
         */
        fun fromIntList(intList: List<Int>?): List<AvailableAction>? = intList?.mapNotNull { fromInt(it) }
    }
}
