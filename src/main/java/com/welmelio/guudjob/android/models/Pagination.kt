package com.welmelio.guudjob.android.models

/**
 * Page numbers next to a loaded page; a null value means there is no page in that direction.
 */
data class Pagination(val prevPage: Int?, val nextPage: Int?)
