/*
 * Event emitted when sending the rating fails because of the network.
 */
package app.rating6

class NetworkFailureEvent : RatingEvent()
