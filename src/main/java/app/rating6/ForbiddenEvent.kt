/*
 * Event emitted when the rating request ends in a forbidden failure.
 */
package app.rating6

class ForbiddenEvent : RatingEvent()
