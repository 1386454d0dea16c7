/*
 * Test helpers that drive screens through their views. startFromUserPage opens a user's page and
 * follows its action button, through the chooser when there is one. allViews is the shared tree
 * walk, and viewsOf and shownButtons filter its result.
 */
package com.guudjob.aconnect

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Opens [userId]'s page, taps its action button and, when the page offers several actions, picks the one
 * labelled [action] (a string resource) from the chooser; returns the screen the page starts.
 */
fun AppHost.startFromUserPage(userId: String, action: Int): Intent {
    // The page is given its user through the userId extra, and setup() runs it up to resumed.
    val page = Robolectric.buildActivity(UserDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), UserDetailActivity::class.java).putExtra("userId", userId)).setup().get()
    // The tap waits until the action button is visible; settleUntil fails after 30 s if it never
    // shows.
    settleUntil { page.findViewById<View>(R.id.btn_action).visibility == View.VISIBLE }
    page.findViewById<View>(R.id.btn_action).performClick()
    // One idle runs the click's main-thread work before the started screens are checked.
    shadowOf(Looper.getMainLooper()).idle()
    // With a single action, the page starts a screen directly; that intent is returned and no
    // chooser is looked for.
    shadowOf(page).peekNextStartedActivity()?.let { return shadowOf(page).nextStartedActivity }
    // Otherwise the latest dialog must hold exactly one RecyclerView; single() throws if it holds
    // none or several.
    val choices = viewsOf<RecyclerView>(ShadowDialog.getLatestDialog().window!!.decorView).single()
    // The label is resolved through the page, so it matches the text the chooser shows.
    val label = page.getString(action)
    (0 until choices.adapter!!.itemCount).map { choices.findViewHolderForAdapterPosition(it)!!.itemView }
        .single { item -> viewsOf<TextView>(item).any { it.text.toString() == label } }.performClick()
    return shadowOf(page).nextStartedActivity
}

/** [view] and all the views inside it, of type [T]. */
inline fun <reified T : View> viewsOf(view: View): List<T> = allViews(view).filterIsInstance<T>()

/** The ids of the buttons, with a label or an icon, that [view] shows (a toolbar's up button has none). */
fun shownButtons(view: View): List<Int> =
    allViews(view).filter { (it is Button || it is ImageButton) && it.isShown && it.id != View.NO_ID }.map { it.id }

/**
 * Pre-order walk: each group comes before its children, and the children follow in index order;
 * hidden views are included.
 */
fun allViews(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else listOf()

/** The rows of [list], laid out as on a phone (a list has no rows until it is laid out). */
fun rowsOf(list: RecyclerView): List<View> {
    // Measures at exactly 1080×1920 pixels so the layout manager creates the rows that fit; rows
    // beyond that height are not returned.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map { list.getChildAt(it) }
}
