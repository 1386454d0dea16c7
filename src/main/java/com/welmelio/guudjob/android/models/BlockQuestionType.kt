/*
 * Lists the kinds of block question and maps their lowercase text names onto them.
 */
package com.welmelio.guudjob.android.models

enum class BlockQuestionType {
    TYPE_OPEN,
    TYPE_CLOSED,
    TYPE_CLOSED_CUSTOM,
    TYPE_CLOSED_WITH_VALUE,
    TYPE_ENPS;

    companion object {
        /**
         * Closed kinds come from names starting with "type_close", not "type_closed". Null or any
         * other string, including a different case, returns null rather than throwing.
         */
        fun fromString(value: String?): BlockQuestionType? {
            return when (value) {
                "type_open" -> TYPE_OPEN
                "type_close" -> TYPE_CLOSED
                "type_close_custom" -> TYPE_CLOSED_CUSTOM
                "type_close_with_value" -> TYPE_CLOSED_WITH_VALUE
                "type_enps" -> TYPE_ENPS
                else -> null
            }
        }
    }
}
