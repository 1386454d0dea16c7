/*
 * Builds a PeldaNexConfiguration from ranking metadata; both the job and the address are required,
 * and either one missing throws.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.PeldaNexConfiguration
import com.welmelio.guudjob.android.restV1.entity.RatedRankingMetaEntity

class RatedRankingMetaMapper {

    @Throws(Exception::class)
    fun transform(meta: RatedRankingMetaEntity): PeldaNexConfiguration {
        val job = meta.job?.let { JobMapper.transform(it) } ?: throw Exception("missing job")
        val address = meta.address?.let { AddressMapper.transformToModel(it) } ?: throw Exception("missing address")
        return PeldaNexConfiguration(job, address)
    }
}
