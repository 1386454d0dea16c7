/*
 * Holds a file reference: id, url and filename, each possibly null.
 */
package com.welmelio.guudjob.android.restV1.entity

data class FileEntity(
        val id: String?,
        val url: String?,
        val filename: String?
)
