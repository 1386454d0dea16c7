/*
 * Selects which failure state a resource moves to for a given error type.
 */
package resource

import app.errors.ErrorType
import app.resource.Resource

class FailureResourceMapper<T> {

    /**
     * The when is an expression with no else, so adding an ErrorType constant stops compilation
     * here until it is mapped.
     */
    fun selectForFailure(resource: Resource<T>, failureType: ErrorType): Resource<T> {
        return when (failureType) {
            ErrorType.UNKNOWN -> resource.loadFailure()
            ErrorType.AUTHENTICATION -> resource.authenticationFailure()
            ErrorType.FORBIDDEN -> resource.forbiddenFailure()
            // Banned users get the same state as an authentication failure
            ErrorType.BANNED -> resource.authenticationFailure()
            // Network errors get a connection-specific failure, distinct from the generic
            // loadFailure used for UNKNOWN.
            ErrorType.NETWORK -> resource.loadConnectionFailure()
            ErrorType.USER_NO_LONGER_EXISTS -> resource.userNoLongerExistsFailure()
            ErrorType.USER_BLOCKED -> resource.userBlockedFailure()
        }
    }
}
