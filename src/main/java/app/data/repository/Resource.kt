/*
 * Sealed base type for the results carried by the repositories' LiveData, and SuccessResource is
 * one of its subtypes.
 */
package app.data.repository

sealed class Resource
