/*
 * Groups a list of Company entries under an id and a name.
 */
package com.welmelio.guudjob.android.models

data class MainCompany(val id: String,
                       val name: String,
                       val companies: List<Company>)
