/*
 * Sealed base for one-off rating outcomes sent through the events stream.
 */
package app.rating6

sealed class RatingEvent
