/*
 * Initial rating-flow state, also restored by every failure callback.
 */
package app.rating6

class LoadingState : RatingState()
