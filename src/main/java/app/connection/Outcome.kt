/*
 * A closed set of operation results; only Failed and Rejected hold a ConnectionError, kept
 * private.
 */
package app.connection

import app.errors.ConnectionError

sealed class Outcome {
    object Success : Outcome()
    object Cancelled : Outcome()
    object Dismissed : Outcome()
    class Failed(private val error: ConnectionError) : Outcome()
    class Rejected(private val error: ConnectionError) : Outcome()
}
