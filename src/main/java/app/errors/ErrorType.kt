/*
 * A closed set of failure kinds that listeners translate REST failure hooks into.
 */
package app.errors

/**
 * Kind of a failed backend request, as the network callbacks report it.
 */
enum class ErrorType {
    UNKNOWN,
    NETWORK,
    AUTHENTICATION,
    FORBIDDEN,
    BANNED,
    USER_BLOCKED,
    USER_NO_LONGER_EXISTS
}
