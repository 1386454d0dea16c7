/*
 * Builds a Sponsor model whose image is the entity's image passed through AvatarMapper.transform.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.Sponsor
import com.welmelio.guudjob.android.restV1.entity.SponsorEntity

class SponsorMapper() {

    fun transformToModel(sponsorEntity: SponsorEntity) : Sponsor {
        return Sponsor(
                image = AvatarMapper.transform(sponsorEntity.image)
        )
    }

}
