/*
 * Holds two nullable department settings: a boolean flag and a text value.
 */
package com.welmelio.guudjob.android.restV1.entity

@EntityValidator
data class DepartmentDetailConfigurationEntity (
        @void val canDoVoidRate: Boolean?,
        @void val helpButton: String?
)
