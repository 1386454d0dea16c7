/*
 * Pairs a list of company profiles with a Pagination value as one result.
 */
package com.welmelio.guudjob.android.models

import app.profiles.CompanyProfile

data class ProfilesPaginated(val profiles: List<CompanyProfile>, val pagination: Pagination)
