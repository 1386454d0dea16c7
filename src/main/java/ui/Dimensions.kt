package ui

import android.content.res.Resources

/**
 * This many density-independent pixels in pixels, with the system display density.
 */
val Int.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
