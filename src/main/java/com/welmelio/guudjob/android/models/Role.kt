/*
 * Lists the roles, and is Serializable so its values can be written with Java serialization.
 */
package com.welmelio.guudjob.android.models

import java.io.Serializable

enum class Role : Serializable {
	SUBORDINATE, SAME_LEVEL, SUPERIOR, OTHER
}
