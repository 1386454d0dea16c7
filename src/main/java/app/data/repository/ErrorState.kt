package app.data.repository

import com.welmelio.guudjob.data.repository.DataException

/**
 * Failure result carrying the data-layer error.
 */
data class ErrorState(
    val error: DataException
) : Resource()
