/*
 * Checks the launcher shortcuts from the shortcut entry through to the screen they open. Static
 * shortcuts are read from the shortcuts XML the launcher activity names, turned into an explicit
 * intent and started; the dynamic "myCompany" one is read back from ShortcutManager after the app
 * has run. start builds the shortcut's target activity and returns the next screen it launches,
 * which for these shortcuts is the splash, and host.openThroughSplash follows the splash on and
 * returns the screens it opened, home first. names reduces those intents to class names for
 * comparison.
 */
package com.welmelio.guudjob.userinterface.shortcut

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import app.deeplink.CurrentUserLink
import app.deeplink.SearchLink
import app.shortcut.ShortcutUpdater
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.globalsearch.GlobalSearchActivity
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.login.home.LoginActivity
import com.welmelio.guudjob.userinterface.mainCompany.MainCompanyDetailActivity
import com.welmelio.guudjob.userinterface.splash.SplashActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser

/** The "My profile" and "Rate" launcher shortcuts, the "My company" shortcut the app adds. */
@RunWith(RobolectricTestRunner::class)
class ShortcutsTest {
    @get:Rule val host = AppHost()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the system service is fetched again on every use.
     */
    private val shortcuts get() = app.getSystemService(ShortcutManager::class.java)

    /** The intent the launcher starts for static shortcut [id], from the shortcuts file the launcher activity names. */
    private fun staticShortcut(id: String): Intent {
        // The launcher component comes from the package's launch intent; either !! throws if the
        // package has no launcher entry.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!
        // The android.app.shortcuts meta-data holds an XML resource id; getInt returns 0 when it
        // is missing, and getXml then throws.
        val file = app.packageManager.getActivityInfo(launcher, PackageManager.GET_META_DATA).metaData.getInt("android.app.shortcuts")
        val xml = app.resources.getXml(file)
        // The android namespace, so attributes written as android:shortcutId and
        // android:targetClass are found.
        val ns = "http://schemas.android.com/apk/res/android"
        // Holds the id of the latest shortcut start tag, so the intent tag that follows it is
        // attributed to that shortcut.
        var shortcut: String? = null
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            // Only start tags are inspected; text, end tags and other events are skipped.
            if (xml.eventType != XmlPullParser.START_TAG) continue
            if (xml.name == "shortcut") shortcut = xml.getAttributeValue(ns, "shortcutId")
            // Only the action, targetPackage and targetClass of the XML intent are copied; any
            // data or extras there are left out.
            if (xml.name == "intent" && shortcut == id) return Intent(xml.getAttributeValue(ns, "action"))
                .setClassName(xml.getAttributeValue(ns, "targetPackage"), xml.getAttributeValue(ns, "targetClass"))
        }
        // Reached when the whole file is read without a matching shortcut id; error throws
        // IllegalStateException.
        error("no shortcut $id")
    }

    /** The screen the shortcut's activity opens. */
    @Suppress("UNCHECKED_CAST")
    private fun start(shortcut: Intent): Intent =
        host.nextScreen(Robolectric.buildActivity(Class.forName(shortcut.component!!.className) as Class<Activity>, shortcut).setup().get())

    /**
     * The !! requires explicit intents; an intent without a component throws here.
     */
    private fun names(screens: List<Intent>) = screens.map { it.component!!.className }

    @Test fun myProfileOpensTheSignedInUsersProfile() {
        val user = host.signedInUser(loaded = true)
        val splash = start(staticShortcut("myProfile"))
        // The splash intent carries a CurrentUserLink parcelable under the "deepLink" key.
        assertTrue(splash.getParcelableExtra<CurrentUserLink>("deepLink") is CurrentUserLink)
        val screens = host.openThroughSplash(splash)
        assertEquals(listOf(HomeActivity::class.java.name, UserDetailActivity::class.java.name), names(screens))
        // The second screen is the profile page, given the signed-in user's id as "userId".
        assertEquals(user.id, screens[1].getStringExtra("userId"))
    }

    @Test fun myProfileSignedOutGoesToLogin() {
        // Nobody is signed in, so the shortcut still reaches the splash but with no deep link
        // attached.
        val splash = start(staticShortcut("myProfile"))
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertNull(splash.extras?.get("deepLink"))
        // The splash is built from that intent and, with no session, goes to login.
        val login = host.nextScreen(Robolectric.buildActivity(SplashActivity::class.java, splash).setup().get())
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
    }

    @Test fun rateOpensTheSearch() {
        val splash = start(staticShortcut("rate"))
        // The rate shortcut's splash carries a SearchLink, and following it ends on the global
        // search after home.
        assertTrue(splash.getParcelableExtra<SearchLink>("deepLink") is SearchLink)
        assertEquals(listOf(HomeActivity::class.java.name, GlobalSearchActivity::class.java.name), names(host.openThroughSplash(splash)))
    }

    @Test fun signingInToAMainCompanyAddsMyCompanyWhichOpensIt() {
        val company = host.backend.addCompany("Acme Group")
        // The main company is set on the signed-in user before the app starts, so the ordinary
        // launch through the splash adds the shortcut.
        host.signedInUser().mainCompanyId = company.id
        host.openThroughSplash(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val myCompany = shortcuts.dynamicShortcuts.single { it.id == "myCompany" }
        assertEquals(app.getString(R.string.shortcut_my_company), myCompany.shortLabel)
        // The dynamic shortcut's intent is implicit, so it is resolved to an activity and given
        // that class, since openThroughSplash and names need an explicit component.
        val launched = Intent(myCompany.intent).setClassName(app, app.packageManager.resolveActivity(myCompany.intent, 0)!!.activityInfo.name)
        val screens = host.openThroughSplash(launched)
        assertEquals(listOf(HomeActivity::class.java.name, MainCompanyDetailActivity::class.java.name), names(screens))
        // The company page receives the main company's id as "mainCompanyId".
        assertEquals(company.id, screens[1].getStringExtra("mainCompanyId"))
    }

    @Test fun myCompanyIsAddedOnlyForAMainCompanyAndOnlyOnce() {
        // Calls the updater directly: with null company or with the flag false nothing is added,
        // so after the first two calls the list is empty.
        val updater = ShortcutUpdater(app)
        updater.applyShortcut(true, null)
        updater.applyShortcut(false, "m1")
        assertTrue(shortcuts.dynamicShortcuts.isEmpty())
        // The first call with the flag true and company "m1" adds the shortcut; the second, with
        // "m2", leaves it alone, so its data URI still ends in "m1".
        updater.applyShortcut(true, "m1")
        updater.applyShortcut(true, "m2")
        assertEquals("m1", shortcuts.dynamicShortcuts.single { it.id == "myCompany" }.intent!!.data!!.lastPathSegment)
    }
}
