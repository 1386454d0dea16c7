/*
 * Provides the steps the survey tests share. openNewestNotification reaches a survey from the
 * notifications list. chooseFirstInDialog picks from the list dialogs the screens show.
 * answerFields and firstQuestionOnScreen find a block's question rows once they exist and show
 * whole. Started screens are built from the shadow's next started intent, and dialog and
 * notification lists are laid out with laidOut before a row is taken.
 */
package com.welmelio.guudjob.userinterface.rating.performance

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.chat.ChatAndNotificationsActivity
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Lays [list] out, so that its rows exist, and returns it. */
fun laidOut(list: RecyclerView) = list.apply { measure(0, 0); layout(0, 0, 600, 2000) }

/** From home, the Messages tab: taps the newest notification and returns the screen it starts. */
fun AppHost.openNewestNotification(): Intent {
    // Both location permissions are granted before home is built, so home starts with them already
    // held.
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    // Selecting the Messages tab starts the chat and notifications screen, whose intent is taken
    // from home's shadow.
    home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottom_menu_mensajes
    val hub = Robolectric.buildActivity(ChatAndNotificationsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    val list = { hub.findViewById<RecyclerView>(R.id.notificationsRecyclerView) }
    settleUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
    // laidOut passes measure(0, 0), which means unspecified mode with size 0, then lays the list
    // out in a 600 by 2000 frame so that its first row exists to be tapped.
    laidOut(list()!!).getChildAt(0).findViewById<android.view.View>(R.id.notification_parent).performClick()
    // The intent is returned without being built, so callers can check its target and reuse it for
    // fresh screens.
    return shadowOf(hub).nextStartedActivity
}

/** Picks the first entry of the list dialog the screen shows (a survey, a period). */
fun AppHost.chooseFirstInDialog() {
    // as? keeps the condition false while the latest dialog is absent or of another kind.
    settleUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
    laidOut((ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()).getChildAt(0).performClick()
}

/** The answer fields of the block [blockId] that [survey] shows, once it has loaded (its first question on screen). */
fun AppHost.answerFields(survey: AppCompatActivity, blockId: String): List<EditText> {
    // Waits through firstQuestionOnScreen, which also fails unless the block's first question
    // shows whole.
    val rows = firstQuestionOnScreen { survey.supportFragmentManager.findFragmentByTag(blockId)?.view?.findViewById(R.id.questionsList) }
    // Only rows the list has already created are read, and each one is expected to hold an
    // open-answer field.
    return (0 until rows.childCount).map { rows.getChildAt(it).findViewById(R.id.edtOpenQuestionResponse) }
}

/** The survey's question [list], once the screen itself has laid it out (at the device's size), its first question on screen. */
fun AppHost.firstQuestionOnScreen(list: () -> RecyclerView?): RecyclerView {
    // No layout is forced here, unlike laidOut; the wait lasts until the screen's own layout has
    // created a row.
    settleUntil { (list()?.childCount ?: 0) > 0 }
    assertQuestionOnScreen(list()!!.getChildAt(0))
    return list()!!
}

/** Fails unless the title and answer field of the open question [row] show whole on the screen. */
fun assertQuestionOnScreen(row: View) =
    listOf(R.id.txtQuestionTitle, R.id.edtOpenQuestionResponse).map { row.findViewById<View>(it) }.forEach { view ->
        val shown = Rect()
        // "Whole" means shown, with a visible rect as tall as the view and a nonzero height. For
        // example, a 48-pixel field clipped to 30 fails. The message names the view by its
        // resource entry name.
        assertTrue("${view.resources.getResourceEntryName(view.id)} is not on screen",
            view.isShown && view.getGlobalVisibleRect(shown) && shown.height() == view.height && view.height > 0)
    }
