/*
 * Opens another user's page the way a shared link does, through UserUrlRouterActivity with a
 * UserUrlRoute slug, then drives the report-or-block menu and the avatar. leosPage signs in the
 * current user, adds the other user with an avatar URL, builds the router and then the page from
 * the router's next screen, and waits until the page shows the name. It also fills me and leo,
 * which the tests compare with what the backend recorded. choose opens the menu, taps one row of
 * the list dialog and presses its positive button.
 */
package com.welmelio.guudjob.userinterface.user.detail

import android.Manifest
import android.view.View
import app.deeplink.UserUrlRoute
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.rowsOf
import com.welmelio.guudjob.userinterface.common.PictureDetailActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import com.welmelio.guudjob.userinterface.user.detail.urlRouter.UserUrlRouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** On another user's page, opened from their link: report and block from the menu's dialogs, and the enlarged picture. */
@RunWith(RobolectricTestRunner::class)
class ReportBlockPictureTest {
    @get:Rule val host = AppHost()

    /**
     * Set only by leosPage; reading either before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var me: backend.Backend.User
    private lateinit var leo: backend.Backend.User

    /** Leo Diaz's page, from his link (/u/leo-diaz). */
    private fun leosPage(): UserDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        me = host.signedInUser(loaded = true)
        // The avatar URL is set on the backend user so the picture test can match it in the
        // started intent.
        leo = host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw").apply { avatarUrl = "http://127.0.0.1:8089/avatars/leo.png" }
        // The slug names the user just added; the router resolves it and starts that user's page.
        val router = Robolectric.buildActivity(UserUrlRouterActivity::class.java, UserUrlRoute("leo-diaz").createIntent(app)).setup().get()
        val page = Robolectric.buildActivity(UserDetailActivity::class.java, host.nextScreen(router)).setup().get()
        // Waits until the page's views show the other user's full name, so the user has been
        // loaded before any menu is used.
        host.settleUntil { "Leo Diaz" in host.texts(page.window.decorView) }
        return page
    }

    /** Picks [item] of the report-or-block menu and confirms it. */
    private fun choose(page: UserDetailActivity, item: Int) {
        shadowOf(page).clickMenuItem(R.id.action_report_block)
        // rowsOf gives the list dialog's rows; row 0 reports and row 1 blocks.
        rowsOf((ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView())[item].performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test fun aReportIsKeptAndThePageStaysOpen() {
        val page = leosPage()
        choose(page, 0)
        // The success toast is shown before the backend is checked, so the test waits for the
        // report separately.
        assertEquals(page.getString(R.string.profile_report_success), ShadowToast.getTextOfLatestToast())
        host.settleUntil { host.backend.reports.isNotEmpty() }
        // A report is kept as the pair of reporter id and reported id, and only one is kept.
        assertEquals(listOf(me.id to leo.id), host.backend.reports.toList())
        // Reporting leaves the page open.
        assertTrue(!page.isFinishing)
    }

    @Test fun aBlockIsKeptAndClosesThePage() {
        val page = leosPage()
        choose(page, 1)
        // Blocking finishes the page at once, before the backend has the block.
        assertTrue(page.isFinishing)
        host.settleUntil { host.backend.blocks.isNotEmpty() }
        // Compared as sets, so order and repeated entries do not matter.
        assertEquals(setOf(me.id to leo.id), host.backend.blocks.toSet())
    }

    @Test fun theAvatarOpensTheEnlargedPicture() {
        val page = leosPage()
        page.findViewById<View>(R.id.avatar).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(PictureDetailActivity::class.java.name, next.component!!.className)
        // The picture screen gets the other user's avatar URL as "pictureUrl".
        assertEquals(leo.avatarUrl, next.getStringExtra("pictureUrl"))
        val picture = Robolectric.buildActivity(PictureDetailActivity::class.java, next).setup().get()
        // Tapping the enlarged image closes the picture screen.
        picture.findViewById<View>(R.id.pictureDetailImage).performClick()
        assertTrue(picture.isFinishing)
    }
}
