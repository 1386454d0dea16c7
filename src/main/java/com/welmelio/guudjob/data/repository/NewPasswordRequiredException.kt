/*
 * Signals that a new password is required, carrying an optional link.
 */
package com.welmelio.guudjob.data.repository

class NewPasswordRequiredException(val link: String?) : DataException()
