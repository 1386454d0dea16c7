/*
 * Reports a company profile list on success, or a failure with no details.
 */
package com.welmelio.guudjob.data.network.response

import app.profiles.CompanyProfile

interface GetMainCompanyProfilesCallback {
    fun onSuccess(profiles: List<CompanyProfile>)
    fun onError()
}
