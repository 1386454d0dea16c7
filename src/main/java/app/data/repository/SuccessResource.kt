/*
 * Wraps a successful result's data, of any type T, as a Resource.
 */
package app.data.repository

data class SuccessResource<T>(
    val data: T
) : Resource()
