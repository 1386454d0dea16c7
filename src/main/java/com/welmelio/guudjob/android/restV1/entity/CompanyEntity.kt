/*
 * Company record of nine nullable fields; data-class equality compares all of them, sections list
 * included.
 */
package com.welmelio.guudjob.android.restV1.entity

data class CompanyEntity(
    val id: String?,
    val name: String?,
    val address: AddressEntity?,
    val avatar: AvatarEntity?,
    val sponsor: SponsorEntity?,
    val premium: Boolean?,
    val ratesCount: Int?,
    val avgRate: Double?,
    val sections: List<DepartmentEntity>?
)
