/*
 * Manual launcher rather than a check. Each hop builds the activity named by the previous hop's
 * first started intent, waits a fixed two seconds for answers, and prints its visible views. The
 * loop ends when a screen starts nothing or after five hops, and the last screen is drawn to a
 * PNG. The backend is stopped in finally even when a hop throws.
 */
package com.guudjob.aconnect

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app under Robolectric with the backend stand-in on loopback:
 * `mvn -B test -Dtest=LaunchApp [-Dlaunch.activity=FQCN] [-Dlaunch.png=path]`.
 * Runs the Application class and the launcher activity, follows the screens it starts, prints each
 * screen's view tree with ids and texts, and writes a screenshot of the last one.
 * Not matched by Surefire's default includes (*Test), so a plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test fun launch() {
        val backend = Backend().start()
        try {
            val app = RuntimeEnvironment.getApplication()
            // The launch.activity property wins, then the manifest's launcher intent; with
            // neither, error() fails the run at once.
            var intent: Intent? = System.getProperty("launch.activity")?.let { Intent().setClassName(app, it) }
                ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("no MAIN/LAUNCHER activity in the manifest")
            var shown: Activity? = null
            var hops = 0
            // hops++ < 5 compares before incrementing, so at most five screens are built even if
            // screens keep starting each other.
            while (intent != null && hops++ < 5) {
                // The class comes from the intent's name at run time, so it is cast to an Activity
                // class without a check.
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<out Activity>
                val activity = Robolectric.buildActivity(cls, intent).setup().get()
                settle()
                println("=== ${cls.name} title='${activity.title}'")
                dump(activity.window.decorView, 0)
                shown = activity
                // Only the first screen the activity started is followed; any others stay queued.
                intent = shadowOf(activity).nextStartedActivity
            }
            // shown is always set, because intent was non-null when the loop began, so the first
            // pass ran.
            val root = shown!!.window.decorView
            // A decor view with zero width or height would make createBitmap throw, so the last
            // screen must have been laid out.
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            val out = File(System.getProperty("launch.png", "target/launch.png")).absoluteFile
            // mkdirs creates the folder, so the default target/launch.png can be written even when
            // target does not exist yet.
            out.parentFile.mkdirs()
            // Quality 100 has no effect for PNG, which is lossless.
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("=== screenshot ${bmp.width}x${bmp.height}: $out")
        } finally {
            backend.stop()
        }
    }

    /** Lets the backend's answers, which arrive on other threads, reach the main looper. */
    private fun settle() {
        // Forty passes of idle plus a 50 ms sleep give about two seconds of real time, with no
        // condition to stop early.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun dump(v: View, depth: Int) {
        // Hidden and gone views are skipped together with their whole subtree.
        if (v.visibility != View.VISIBLE) return
        // getResourceEntryName throws for ids that are not resources, such as generated ones, so
        // those views print without a name.
        val id = if (v.id != View.NO_ID) runCatching { "#" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        // Empty texts are left out, so only text views with content show a quoted string.
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + id + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
