/*
 * An abstract Rating subtype that adds a mutable, nullable role, which is null by default.
 */
package com.welmelio.guudjob.android.models

abstract class InternalRating(var role: Role? = null) : Rating() {
}
