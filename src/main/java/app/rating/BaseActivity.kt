/*
 * Base for activities that show a single fragment under a toolbar with an up button. onCreate
 * inflates the shared layout, installs the toolbar as the action bar, then adds the fragment from
 * createFragment under a fixed tag. It skips that last step when a fragment with the tag already
 * exists.
 */
package app.rating

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.resources3.ResourceIds
import com.guudjob.aconnect.R

abstract class BaseActivity : AppCompatActivity() {
    protected abstract fun createFragment(): Fragment

    protected fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(ResourceIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupFragment() {
        // The tag check stops a second fragment from being added after recreation, when the
        // fragment manager has already restored the first.
        if (getCurrentFragment() == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.fragmentContainer,
                createFragment(),
                FRAGMENT_TAG
            ).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_action_bar)
        setupToolbar()
        setupFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    companion object {
        private const val FRAGMENT_TAG = "fragment"
    }
}
