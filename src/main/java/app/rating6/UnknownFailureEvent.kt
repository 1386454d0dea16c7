/*
 * Event emitted when sending the rating fails for an unclassified reason.
 */
package app.rating6

class UnknownFailureEvent : RatingEvent()
