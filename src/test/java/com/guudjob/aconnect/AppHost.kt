/*
 * JUnit rule that gives each Robolectric test a fresh app state, plus helpers to sign in, open
 * screens and wait for network answers. before() resets the statics and storage the JVM keeps
 * between tests, turns the root and location flags back off, and starts the backend; after() stops
 * it. Tests then drive activities and call settleUntil, which pumps the main looper until a
 * condition holds, because the backend answers on other threads.
 */
package com.guudjob.aconnect

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.session.SessionManager
import backend.Backend
import com.twitter.sdk.android.core.TwitterCore
import com.welmelio.guudjob.Guudjob
import com.welmelio.guudjob.userinterface.splash.SplashActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welmelio.guudjob.userinterface.chat.ChatAndNotificationsActivity
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import io.paperdb.Paper
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The backend stand-in on loopback for one test, and a way to let its answers reach the main thread. */
class AppHost : ExternalResource() {
    /**
     * Set in before(); reading it before the rule has run throws, as with any unset lateinit.
     */
    lateinit var backend: Backend

    override fun before() {
        // Each test is a fresh start of the app on the device, but the JVM keeps the application
        // class's statics: point its instance at this test's application, as a new process would.
        Guudjob::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .set(null, RuntimeEnvironment.getApplication())
        // The storage library keeps its books (and their folder) across app starts in one JVM: empty
        // them, as a fresh install has nothing stored.
        Paper.book().destroy()
        // The SDK singleton keeps its active session across tests; setting it to null makes each
        // test start without one.
        TwitterCore.getInstance().sessionManager.setActiveSession(null)
        // This only has an effect if it is the first code to load retrofit2.Platform in this JVM;
        // later calls find the platform already chosen.
        useAndroidPlatformForRetrofit()
        // The shadows' flags are JVM-wide, so they go back to an unrooted device with no set
        // location, no fences and no transition intent.
        ShadowRootBeer.rooted = false
        PlayLocation.reset()
        // start() returns the running backend, which the helpers below use and after() stops.
        backend = Backend().start()
    }

    override fun after() = backend.stop()

    /** A user the backend knows, signed in on the device as a past login left it; returns the access token. */
    fun signIn(): String {
        val app = RuntimeEnvironment.getApplication()
        // The backend creates the user and issues both tokens, so the tokens are valid for the
        // requests the app makes.
        val user = backend.addUser("Ana", "Ruiz", "ana@example.com", "secret-1")
        val (access, refresh) = backend.issueTokens(user)
        // Both tokens go into SessionManager; openThroughSplash treats a stored access token as a
        // signed-in user.
        SessionManager.getInstance().setAccessToken(app, access)
        SessionManager.getInstance().setRefreshToken(app, refresh)
        return access
    }

    /**
     * Retrofit picks its platform once, from the VM's name: on a phone (Dalvik/ART) it hands results to
     * the main thread. The JVM under Robolectric has another name, so the platform is picked while the
     * VM answers as a phone would, and the name is put back at once.
     */
    private fun useAndroidPlatformForRetrofit() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            // Loading the class runs its static initializer, which is where Retrofit reads the VM
            // name.
            Class.forName("retrofit2.Platform")
        } finally {
            // The finally puts the JVM's own name back even if loading fails, so other code that
            // reads java.vm.name sees the real value.
            System.setProperty("java.vm.name", vm)
        }
    }

    /**
     * [signIn], returning the backend's user; [loaded] also stores the user's id on the device, as the
     * splash does once it has loaded the user.
     */
    fun signedInUser(loaded: Boolean = false): Backend.User {
        // Maps the fresh access token back to its user through the backend's token table; getValue
        // throws if either lookup misses.
        val user = backend.users.getValue(backend.userTokens.getValue(signIn()))
        // The device user id is stored only on request, so a test can start from the state where
        // the splash still has to load the user.
        if (loaded) SessionManager.getInstance().setUserId(RuntimeEnvironment.getApplication(), user.id)
        return user
    }

    /** [signedInUser] (loaded), working at a new company named [name]. */
    fun employee(name: String = "Acme"): Pair<Backend.User, Backend.Company> {
        val company = backend.addCompany(name)
        // The company id is set on the backend's user record after sign-in, and the user is
        // returned paired with the company.
        return signedInUser(loaded = true).apply { mainCompanyId = company.id } to company
    }

    /**
     * The screen [activity] goes to next, once the app has started it. Screens started together come
     * out newest first (home, then the kind question over it); the first of them is the one returned.
     */
    fun nextScreen(activity: Activity): Intent {
        val started = mutableListOf<Intent>()
        // generateSequence stops at the first null, so each pass drains every intent queued so
        // far; the looping ends once anything has arrived.
        settleUntil { started.addAll(generateSequence { shadowOf(activity).nextStartedActivity }); started.isNotEmpty() }
        // Intents started after the wait ends stay queued on the shadow for a later call.
        return started.last()
    }

    /** Every screen [activity] starts once it starts any, in their back-stack order (home, when started, first). */
    fun openedScreens(activity: Activity): List<Intent> {
        val started = mutableListOf<Intent>()
        settleUntil { started.addAll(generateSequence { shadowOf(activity).nextStartedActivity }); started.isNotEmpty() }
        // sortedBy on a Boolean puts false first, and only home gives false, so home leads while
        // the stable sort keeps the others in order. For example, [kind question, home] becomes
        // [home, kind question].
        return started.sortedBy { it.component?.className != "com.welmelio.guudjob.userinterface.home.activity.HomeActivity" }
    }

    /** The splash started with [intent] for a signed-in user (one is signed in if none is) who granted location, as far as the screens it opens. */
    fun openThroughSplash(intent: Intent): List<Intent> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // An existing access token is kept, so a test can sign in a particular user before
        // opening.
        if (SessionManager.getInstance().getAccessToken(app) == null) signIn()
        // setup() runs create, start and resume, so the splash starts routing at once;
        // openedScreens returns as soon as the first batch of started screens arrives.
        return openedScreens(Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get())
    }

    /**
     * Opens home, its Messages tab, and taps the newest notification once listed; returns the screen
     * the tap starts. Location is granted, as home asks for it.
     */
    fun openNewestNotification(): Intent {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting the Messages tab makes home start the hub, whose intent is then read back from
        // home's started activities.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottom_menu_mensajes
        val hub = Robolectric.buildActivity(ChatAndNotificationsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = hub.findViewById<RecyclerView>(R.id.notificationsRecyclerView)
        // The list fills only after the backend answers, so the looper is pumped until the adapter
        // has at least one item.
        settleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter!!
        // The RecyclerView has not been laid out, so row 0 is created and bound by hand instead of
        // being read from its children.
        val item = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        item.itemView.findViewById<View>(R.id.notification_parent).performClick()
        return nextScreen(hub)
    }

    /** Runs the main looper until [done] holds (answers arrive on network threads), or fails after 30 s (a loaded machine is slow). */
    fun settleUntil(done: () -> Boolean) {
        // The 30 000 ms limit is wall-clock time; the looper's own clock moves 20 ms per pass.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))  // time passes, as on a device
            // The condition is checked after each idle, so one that is already true returns after
            // a single 20 ms advance.
            if (done()) return
            // check throws IllegalStateException with this message, which fails the test.
            check(System.currentTimeMillis() < end) { "timed out waiting for the app" }
            // The real sleep gives the backend and network threads time to post their answers to
            // the looper.
            Thread.sleep(20)
        }
    }

    /** Presses [button] of the [T] dialog tagged [tag] that the fragment tagged "fragment" of [activity] shows, once it shows. */
    inline fun <reified T : DialogFragment> answerDialog(activity: FragmentActivity, tag: String, button: Int) {
        var dialog: T? = null
        settleUntil {
            // The !! throws at once if no fragment is tagged "fragment", instead of waiting; as? T
            // gives null while the tag is absent or holds another type, so the wait goes on.
            dialog = activity.supportFragmentManager.findFragmentByTag("fragment")!!.childFragmentManager.findFragmentByTag(tag) as? T
            dialog != null
        }
        (dialog!!.dialog as AlertDialog).getButton(button).performClick()
    }

    /** The texts that [view] and the views inside it show. */
    fun texts(view: View): List<String> = viewsOf<TextView>(view).map { it.text.toString() }
}
