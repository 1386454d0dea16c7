/*
 * Hosts a single ratings screen: it makes the toolbar the action bar with an up arrow and a
 * subclass-supplied title, then puts the subclass-created fragment into the R.id.ratings container
 * under the tag "ratings".
 */
package ratings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.guudjob.aconnect.R
import kotlinx.android.synthetic.main.activity_ratings.*

abstract class BaseRatingsActivity : AppCompatActivity() {
    protected abstract fun createRatingsFragment() : BaseRatingsFragment

    private fun findRatingsFragment()
            = supportFragmentManager.findFragmentByTag("ratings")
                    as? BaseRatingsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ratings)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getTitleText()
        }
        // On recreation the fragment manager restores the tagged fragment, so a new one is created
        // only when none is found.
        if (findRatingsFragment() == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.ratings, createRatingsFragment(), "ratings")
                    .commit()
        }
    }

    protected abstract fun getTitleText(): String

    private companion object
}
