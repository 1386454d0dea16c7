/*
 * Pairs an optional value with a ResourceStatus and an optional message resource id. loading()
 * creates the first instance, and each instance method returns a new Resource instead of changing
 * this one. loadSuccess replaces the data, and the send-stage methods carry the current data
 * forward. The load, authentication, forbidden and user failures drop the data to null. Only
 * sendFailure can set messageResId; every other transition resets it to null.
 */
package app.resource

data class Resource<T>(val status : ResourceStatus, val data: T?, val messageResId : Int? = null) {

    /**
     * This is the only way to get a Resource without an existing one, and it starts with data
     * null.
     */
    companion object Factory {

        fun <T> loading(): Resource<T> {
            return Resource(ResourceStatus.LOADING, null)
        }

    }

    /**
     * Ignores this instance's data and uses the argument instead.
     */
    fun loadSuccess(data: T): Resource<T> {
        return Resource(ResourceStatus.LOAD_SUCCESS, data)
    }

    fun loadConnectionFailure(): Resource<T> {
        return Resource(ResourceStatus.LOAD_CONNECTION_FAILURE, null)
    }

    fun loadFailure(): Resource<T> {
        return Resource(ResourceStatus.LOAD_FAILURE, null)
    }

    /**
     * Keeps the current data while moving into the send phase.
     */
    fun sending(): Resource<T> {
        return Resource(ResourceStatus.SENDING, data)
    }

    fun sendSuccess(): Resource<T> {
        return Resource(ResourceStatus.SEND_SUCCESS, data)
    }

    /**
     * messageResId defaults to null, so a failure without a message looks like the other send
     * results apart from its status.
     */
    fun sendFailure(messageResId : Int? = null): Resource<T> {
        return Resource(ResourceStatus.SEND_FAILURE, data, messageResId)
    }

    fun sendConnectionFailure(): Resource<T> {
        return Resource(ResourceStatus.SEND_CONNECTION_FAILURE, data)
    }

    fun authenticationFailure(): Resource<T> {
        return Resource(ResourceStatus.AUTHENTICATION_FAILURE, null)
    }

    fun forbiddenFailure(): Resource<T> {
        return Resource(ResourceStatus.FORBIDDEN_FAILURE, null)
    }

    fun userNoLongerExistsFailure() : Resource<T> {
        return Resource(ResourceStatus.USER_NO_LONGER_EXISTS_FAILURE, null)
    }

    fun userBlockedFailure() : Resource<T> {
        return Resource(ResourceStatus.USER_BLOCKED_FAILURE, null)
    }

    /**
     * Compares status, data and messageResId, which are the same fields the data class declares.
     * data is compared through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Resource<*>) return false

        if (status != other.status) return false
        if (data != other.data) return false
        if (messageResId != other.messageResId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (messageResId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Resource(status=$status, data=$data, messageResId=$messageResId)"
    }
}
