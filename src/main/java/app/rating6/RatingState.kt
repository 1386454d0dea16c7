/*
 * Sealed base for the rating-flow steps that the reducer moves between.
 */
package app.rating6

sealed class RatingState
