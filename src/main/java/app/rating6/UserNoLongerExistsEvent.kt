/*
 * Event emitted when the rating request reports that the user no longer exists.
 */
package app.rating6

class UserNoLongerExistsEvent : RatingEvent()
