/*
 * Holds the previous and next page numbers; either may be null.
 */
package com.welmelio.guudjob.android.restV1.entity

data class PaginationEntity(
        val prevPage: Int?,
        val nextPage: Int?
)
