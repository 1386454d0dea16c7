/*
 * Event emitted when the rating request reports that the user is blocked.
 */
package app.rating6

class UserBlockedEvent : RatingEvent()
