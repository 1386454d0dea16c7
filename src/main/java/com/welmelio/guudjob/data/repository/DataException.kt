/*
 * A sealed base for repository errors, optionally wrapping a cause exception.
 */
package com.welmelio.guudjob.data.repository

sealed class DataException(e: Exception? = null) : Exception(e)
