/*
 * Response that carries a nullable rate result and a nullable numeric error code.
 */
package com.welmelio.guudjob.android.restV1.responses

data class CanRateResponse(
        val result: Boolean?,
        val guudjobError: Int?
)
