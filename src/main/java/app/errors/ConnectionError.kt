package app.errors

/**
 * Why a connection attempt failed or was rejected.
 */
class ConnectionError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
