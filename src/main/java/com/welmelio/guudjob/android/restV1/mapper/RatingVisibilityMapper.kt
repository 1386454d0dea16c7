/*
 * Converts between the model's private flag and the server's integer visibility. Any code other
 * than 0, such as 1 or 5, reads back as public.
 */
package com.welmelio.guudjob.android.restV1.mapper

/**
 * The server's visibility code: 0 private, 1 public.
 */
object RatingVisibilityMapper {
    private const val VISIBILITY_PRIVATE = 0
    private const val VISIBILITY_PUBLIC = 1

    @JvmStatic
    fun transform(isPrivate: Boolean): Int = if (isPrivate) VISIBILITY_PRIVATE else VISIBILITY_PUBLIC

    /**
     * Returns whether the rating is private.
     */
    @JvmStatic
    fun transform(visibility: Int): Boolean = visibility == VISIBILITY_PRIVATE
}
