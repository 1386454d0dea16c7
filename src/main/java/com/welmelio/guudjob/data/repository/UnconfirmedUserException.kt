/*
 * Signals that the user is unconfirmed, carrying that user's email.
 */
package com.welmelio.guudjob.data.repository

class UnconfirmedUserException(val email: String) : DataException()
