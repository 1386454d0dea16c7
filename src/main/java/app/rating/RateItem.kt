/*
 * Maps the rating selector's choices to scores from 0 to 5, with a lookup from a stored score back
 * to its choice.
 */
package app.rating

/**
 * A choice of the rating selector; value is the score on the 1 to 5 scale, 0 for no choice.
 */
enum class RateItem(val value: Int) {
    NONE(0),
    BAD_JOB(1),
    POOR_JOB(2),
    GOOD_JOB(3),
    GREAT_JOB(4),
    SUPER_JOB(5);

    companion object {
        /**
         * Values outside the scale give NONE.
         */
        @JvmStatic
        fun fromValue(value: Int): RateItem = values().firstOrNull { it.value == value } ?: NONE
    }
}
