/*
 * Immutable home settings: optional company data, tab visibility flags and an optional view
 * string.
 */
package com.welmelio.guudjob.android.models

data class HomeConfiguration(val mainCompanyId: String?, val company: Company?, val showGeneralTab: Boolean, val showCompanyTab: Boolean, val showCommunicationTab: Boolean, val showChatGetStream: Boolean, val homeView: String?)
