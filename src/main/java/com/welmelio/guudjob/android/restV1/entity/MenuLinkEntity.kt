/*
 * A menu entry pairing a display title with the url it opens.
 */
package com.welmelio.guudjob.android.restV1.entity

data class MenuLinkEntity(
        val title: String?,
        val url: String?
)
