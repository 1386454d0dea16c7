/*
 * The initial state, which keeps the base no-op render and therefore shows nothing.
 */
package app.company

class IdleState : ViewState()
