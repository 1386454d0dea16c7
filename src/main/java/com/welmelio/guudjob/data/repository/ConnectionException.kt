package com.welmelio.guudjob.data.repository

/**
 * The request could not reach the server.
 */
class ConnectionException : DataException()
