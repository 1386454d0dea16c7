/*
 * Models departments as a tree, since each one may list child departments of the same type.
 */
package com.welmelio.guudjob.android.restV1.entity

@EntityValidator
data class DepartmentEntity (
        @notVoid val id: String?,
        @notVoid val name: String?,
        @void val countProfiles: Int?,

        @void val company: CompanyEntity?,
        @void val subsections: List<DepartmentEntity>?
)
