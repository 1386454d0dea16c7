/*
 * Base host activity that reads userId from its intent and adds the subclass's RouterFragment
 * once, under the tag "fragment". When that fragment reports success, it finishes with RESULT_OK;
 * when it reports a cancel, it just finishes. The activity is attached as the fragment's listener
 * only between onResume and onPause.
 */
package app.profile.selection

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.guudjob.aconnect.R

abstract class RouterActivity : AppCompatActivity(), RouterFragment.RouterListener {

    companion object {

        /**
         * Returns a Pair for the intent extras, and its key matches the one userId reads.
         */
        fun buildExtras(userId: String) = "userId" to userId
    }

    protected val userId by lazy { intent.getStringExtra("userId")!! }

    override fun onCancel() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_router)

        showRouterFragment()
    }

    override fun onPause() {
        super.onPause()
        // While paused, the fragment has no listener and cannot finish the activity. onResume
        // reattaches it, including after re-creation.
        findRouterFragment()?.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        findRouterFragment()?.setListener(this)
    }

    override fun onSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    protected abstract fun createRouterFragment(): RouterFragment

    private fun findRouterFragment() = supportFragmentManager.findFragmentByTag("fragment") as? RouterFragment

    private fun showRouterFragment() {
        // After re-creation the fragment manager restores the existing fragment under the tag, so
        // this check keeps a second one from being added.
        if (findRouterFragment() == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.routerFragmentContainer, createRouterFragment(), "fragment")
                    .commit()
        }
    }
}
