/*
 * Rating-flow step with earned points and the user name, used when there is no provider.
 */
package app.rating6

class UserNameRatingState(val points: Int, val userName: String) : RatingState()
