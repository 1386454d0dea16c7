/*
 * Event emitted by the rating view model when authentication fails.
 */
package app.rating6

class AuthenticationFailedEvent : RatingEvent()
