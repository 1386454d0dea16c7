/*
 * Holds a single search setting, the showTwitter flag.
 */
package com.welmelio.guudjob.android.models

data class SearchConfiguration(
	val showTwitter : Boolean
)
