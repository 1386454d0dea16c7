/*
 * Event emitted when the user exceeds the allowed number of ratings.
 */
package app.rating6

class MaxRatingsExceededEvent : RatingEvent()
