package com.welmelio.guudjob.android.models

import q00.a_2

enum class LoginProvider {
    EMAIL, FACEBOOK, GOOGLE;

    /**
     * Only the display text changes, and name() still gives the uppercase constant.
     */
    override fun toString(): String {
        // Capitalizes fully, e.g. "FACEBOOK" becomes "Facebook"
        return a_2.b(super.toString())
    }

}
