/*
 * A catch-all repository error used when no specific subtype fits.
 */
package com.welmelio.guudjob.data.repository

class UnknownDataException(exception: Exception? = null) : DataException(exception)
