/*
 * Models connection status as a closed set: three argument-free singletons plus Connected, the
 * only state that carries an id.
 */
package app.connection

sealed class ConnectionState {
    fun requireConnectionId(): String {
        if (this is Connected) {
            return connectionId
        } else {
            // Idle, Pending and Disconnected all end here, so callers must check the state before
            // asking for the id.
            throw IllegalStateException("This state doesn't contain connectionId")
        }
    }

    object Idle : ConnectionState() {
        override fun toString() = "Idle"
    }

    object Pending : ConnectionState() {
        override fun toString() = "Pending"
    }

    object Disconnected : ConnectionState() {
        override fun toString() = "Disconnected"
    }

    data class Connected(val connectionId: String) : ConnectionState() {
        override fun toString() = "Connected(connectionId=$connectionId)"
    }
}
