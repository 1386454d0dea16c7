/*
 * Picks a rating drawable from a numeric rating.
 */
package app.support

import androidx.annotation.DrawableRes
import com.guudjob.aconnect.R
import kotlin.math.roundToInt

/**
 * Icon for a rating value on the 1 to 5 scale; values are rounded to the nearest code and values
 * outside the scale take the nearest end.
 */
enum class RatingIconCode(@DrawableRes val iconRes: Int) {
    ONE(R.drawable.ui_rating_icon_1),
    TWO(R.drawable.ui_rating_icon_2),
    THREE(R.drawable.ui_rating_icon_3),
    FOUR(R.drawable.ui_rating_icon_4),
    FIVE(R.drawable.ui_rating_icon_5);

    companion object {
        /**
         * 3.4 rounds to 3, which is index 2, THREE. 0.2 gives index -1, coerced to ONE. 7 gives
         * index 6, coerced to FIVE.
         */
        fun fromValue(value: Number): RatingIconCode =
            values()[(value.toDouble().roundToInt() - 1).coerceIn(0, values().size - 1)]

        /**
         * Shortcut to the drawable id of fromValue's code.
         */
        @DrawableRes
        fun iconFor(value: Number): Int = fromValue(value).iconRes
    }
}
