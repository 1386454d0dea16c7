/*
 * Converts integer visibility codes from the REST layer into the InternalRatingMode and
 * RegularRatingMode enums. The two families use separate private code tables, so one number can
 * mean different modes. For example, 1 is ALWAYS_PRIVATE in both, but 0 is NEGATIVE_PRIVATE for
 * internal ratings and USER_CHOOSES for regular ones. Any code outside its table throws a plain
 * Exception, which callers must catch or let propagate.
 */
package com.welmelio.guudjob.android.restV1.mapper

import androidx.annotation.IntDef
import com.welmelio.guudjob.android.models.InternalRatingMode
import com.welmelio.guudjob.android.models.RegularRatingMode

class RatingModeMapper() {

    /**
     * Accepts only 0, 1 and 2; for example 3 has no internal mode and throws.
     */
    @Throws(Exception::class)
    fun transformInternal(@InternalRatingVisibilityTypeCode visibility : Int): InternalRatingMode {
        return when(visibility) {
            INTERNAL_ALWAYS_PRIVATE -> InternalRatingMode.ALWAYS_PRIVATE
            INTERNAL_NEGATIVE_PRIVATE -> InternalRatingMode.NEGATIVE_PRIVATE
            INTERNAL_USER_CHOOSES -> InternalRatingMode.USER_CHOOSES
            else -> throw Exception("unknown internal rating visibility type code: " + visibility)
        }
    }

    /**
     * Accepts 0 to 3; only the regular table has ALWAYS_PUBLIC (code 2).
     */
    @Throws(Exception::class)
    fun transformRegular(@RegularRatingVisibilityTypeCode visibility : Int): RegularRatingMode {
        return when(visibility) {
            REGULAR_ALWAYS_PRIVATE -> RegularRatingMode.ALWAYS_PRIVATE
            REGULAR_ALWAYS_PUBLIC -> RegularRatingMode.ALWAYS_PUBLIC
            REGULAR_USER_CHOOSES -> RegularRatingMode.USER_CHOOSES
            REGULAR_NEGATIVE_PRIVATE -> RegularRatingMode.NEGATIVE_PRIVATE
            else -> throw Exception("unknown regular rating visibility type code: " + visibility)
        }
    }

//region constants
    private companion object {
        /**
         * The IntDef annotations only drive lint checks on callers; at run time only the when
         * branches guard against unknown values.
         */
        @IntDef(INTERNAL_ALWAYS_PRIVATE, INTERNAL_NEGATIVE_PRIVATE, INTERNAL_USER_CHOOSES)
        @Deprecated("")
        private annotation class InternalRatingVisibilityTypeCode

        @IntDef(REGULAR_USER_CHOOSES, REGULAR_ALWAYS_PRIVATE, REGULAR_ALWAYS_PUBLIC, REGULAR_NEGATIVE_PRIVATE)
        @Deprecated("")
        private annotation class RegularRatingVisibilityTypeCode

        //codes internal ratings
        private const val INTERNAL_NEGATIVE_PRIVATE = 0
        private const val INTERNAL_ALWAYS_PRIVATE = 1
        private const val INTERNAL_USER_CHOOSES = 2

        //codes regular ratings
        private const val REGULAR_USER_CHOOSES = 0
        private const val REGULAR_ALWAYS_PRIVATE = 1
        private const val REGULAR_ALWAYS_PUBLIC = 2
        private const val REGULAR_NEGATIVE_PRIVATE = 3
    }

    //endregion

}
