/*
 * Rating-flow step reached when the result allows offering profile creation.
 */
package app.rating6

class CreateProfileState : RatingState()
