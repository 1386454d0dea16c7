package app.data.repository

import com.welmelio.guudjob.data.repository.DataException

/**
 * Failure result carrying the exception that ended the request.
 */
class ErrorState(val exception: DataException) : Resource()
