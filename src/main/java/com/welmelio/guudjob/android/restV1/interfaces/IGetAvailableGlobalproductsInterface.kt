/*
 * Receiver that gets the available products as an ArrayList of Int.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import java.util.ArrayList

interface IGetAvailableGlobalproductsInterface : IRestInterface {
    fun onSuccess(availableProducts: ArrayList<Int>)
}
