/*
 * Last rating-flow step; the reducer rejects it as input.
 */
package app.rating6

class FinishedState : RatingState()
