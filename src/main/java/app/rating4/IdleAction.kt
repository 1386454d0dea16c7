/*
 * Initial no-op action, so attaching a view before any reply shows nothing.
 */
package app.rating4

class IdleAction : RateAction()
