/*
 * Holds available products as Int values in a non-nullable java.util.ArrayList.
 */
package com.welmelio.guudjob.android.restV1.responses

import java.util.ArrayList

data class GetAvailableGlobalProductsResponse(
    val availableProducts: ArrayList<Int>
)
