/*
 * Builds the EditUserInfo model from its entity, where only name is required and every field read
 * through profile comes out null when the entity has no profile.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.EditUserInfo
import com.welmelio.guudjob.android.restV1.entity.EditUserInfoEntity

class EditUserInfoMapper() {
    private val companyMapper: CompanyMapper by lazy { CompanyMapper() }

    fun transform(info: EditUserInfoEntity): EditUserInfo {
        val name = info.name ?: throw Exception("missing name")
        val surname = info.surname
        // Only the big URL of the mapped avatar is kept, and a missing avatar gives null.
        val links = info.avatar?.let { AvatarMapper.transform(it) }?.bigUrl
        val phone = info.phone
        val id = info.profile?.id
        val job = info.profile?.job?.let { JobMapper.transform(it) }
        val company = info.profile?.company?.let { companyMapper.transform(it) }
        val address = info.profile?.address?.let { AddressMapper.transformToModel(it) }
        val desc = info.profile?.description
        // Company and permission flags default to false when absent.
        val has360Company = info.has360Company ?: false
        val mainCompanyId = info.mainCompanyId
        val canEditProfile = info.canEditProfile ?: false
        val canDeleteProfile = info.canDeleteProfile ?: false

        // The eighth constructor argument is always null and is never read from the entity.
        return EditUserInfo(
            name,
            surname,
            links,
            phone,
            id,
            job,
            company,
            null,
            address,
            desc,
            has360Company,
            mainCompanyId,
            canEditProfile,
            canDeleteProfile
        )
    }
}
