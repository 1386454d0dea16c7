/*
 * Holds the email and password pair that LoginWithEmail nests under user.
 */
package com.welmelio.guudjob.data.network.models

data class LoginWithEmailUser(
    val email: String,
    val password: String
)
