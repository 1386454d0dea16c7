/*
 * Paged responses subclass this; pagination stays null when the body lacks that node.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.PaginationEntity

/**
 * Base of the paged responses; Gson fills pagination from the "pagination" node.
 */
open class PaginationResponse {
    val pagination: PaginationEntity? = null
}
