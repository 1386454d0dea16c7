/*
 * Returns the default locale's language code, read afresh on every call.
 */
package com.welmelio.guudjob.data.network

import java.util.Locale

internal object LanguageSupplier : () -> String {
    override fun invoke(): String {
        return Locale.getDefault().language
    }
}
