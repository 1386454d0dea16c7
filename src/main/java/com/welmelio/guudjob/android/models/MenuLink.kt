/*
 * Plain title and url pair with data class value equality.
 */
package com.welmelio.guudjob.android.models

data class MenuLink(val title: String, val url: String)
