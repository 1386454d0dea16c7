package com.welmelio.guudjob.android.models

import org.apache.commons.text.WordUtils

enum class LoginProvider {
    EMAIL, FACEBOOK, GOOGLE;

    /**
     * Only the display text changes, and name() still gives the uppercase constant.
     */
    override fun toString(): String {
        // Capitalizes fully, e.g. "FACEBOOK" becomes "Facebook"
        return WordUtils.capitalizeFully(super.toString())
    }

}
