/*
 * Signals a premium company registration case, carrying the url to use.
 */
package com.welmelio.guudjob.data.repository

class PremiumCompanyRegistrationException(val url: String) : DataException()
