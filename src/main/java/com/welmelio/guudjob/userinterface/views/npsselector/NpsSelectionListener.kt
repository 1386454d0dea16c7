/*
 * Callback an NPS selector uses to hand back the score the user picked and the button that was
 * tapped.
 */
package com.welmelio.guudjob.userinterface.views.npsselector

import android.view.View

/**
 * Told when the user picks a score in an NpsSelectorView; view is the chosen button.
 */
interface NpsSelectionListener {
    fun onScoreSelected(score: Int, view: View)
}
