/*
 * Groups two compile-time integer constants under a class with no instance state.
 */
package com.welmelio.guudjob.android.models

class GlobalProduct {

    companion object {
        const val IDEAS = 11
        const val ONBOARDING = 13
    }
}
