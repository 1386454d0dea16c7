/*
 * Response with one nullable flag, showSections, for company options.
 */
package com.welmelio.guudjob.android.restV1.responses

data class CheckCompanyOptionsResponse(
        val showSections: Boolean?
)
