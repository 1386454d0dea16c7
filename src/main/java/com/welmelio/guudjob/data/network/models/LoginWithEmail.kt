/*
 * Nests email credentials in a LoginWithEmailUser alongside appCode and appOs.
 */
package com.welmelio.guudjob.data.network.models

data class LoginWithEmail(
    val user: LoginWithEmailUser,
    val appCode: Int,
    val appOs: Int
) {
    /**
     * Builds the nested user from the raw email and password.
     */
    constructor(email: String, password: String, appCode: Int, appOs: Int) : this(
        user = LoginWithEmailUser(email, password),
        appCode = appCode,
        appOs = appOs
    )
}
