/*
 * Returns the default locale's country code, read afresh on every call.
 */
package com.welmelio.guudjob.data.network

import java.util.Locale

internal object CountrySupplier : () -> String {

    override fun invoke(): String {
        return Locale.getDefault().country
    }

}
