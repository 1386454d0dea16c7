/*
 * Rating-flow state set while a rating is being sent.
 */
package app.rating6

class SubmittingState : RatingState()
