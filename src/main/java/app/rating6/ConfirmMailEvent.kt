/*
 * Event asking the user to confirm the carried email address.
 */
package app.rating6

class ConfirmMailEvent(val email: String) : RatingEvent()
