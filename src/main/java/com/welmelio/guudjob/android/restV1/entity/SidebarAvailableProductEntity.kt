/*
 * Pairs a product name with a nullable flag for showing it.
 */
package com.welmelio.guudjob.android.restV1.entity

data class SidebarAvailableProductEntity (
    val show: Boolean?,
    val name: String?
)
