/*
 * Receiver for a company and its detail configuration; unlike the rating receivers, both arguments
 * here are non-null.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.CompanyDetailConfigurationEntity
import com.welmelio.guudjob.android.restV1.entity.CompanyEntity

interface ICompanyInterface : IRestInterface {
    fun onSuccess(companyEntity: CompanyEntity, configurationEntity: CompanyDetailConfigurationEntity)
}
