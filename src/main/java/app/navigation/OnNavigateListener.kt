package app.navigation

import app.destination.Destination

fun interface OnNavigateListener {
    /**
     * Handles navigation to the destination.
     */
    fun onNavigate(destination: Destination): Boolean
}
