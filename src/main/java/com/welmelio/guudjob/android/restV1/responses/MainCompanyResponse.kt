/*
 * Wraps the main company entity, which is nullable and may be absent.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.MainCompanyEntity

data class MainCompanyResponse(
        val mainCompany: MainCompanyEntity?
)
