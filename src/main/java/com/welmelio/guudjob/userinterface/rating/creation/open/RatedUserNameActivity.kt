/*
 * Asks the user to enter a name for the business being rated and returns that name to the caller.
 * launch starts the screen for a result, passing the business name, which onCreate shows in a text
 * view. On submit, a blank entry puts an error on the input layout and keeps the screen open.
 * Otherwise the typed name goes into the result intent with RESULT_OK and the activity finishes.
 * The back and submit click listeners are attached only between onResume and onPause. Analytics
 * records the screen opening once per fresh start.
 */
package com.welmelio.guudjob.userinterface.rating.creation.open

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.R
import app.resources3.ResourceIds
import app.analytics.Analytics
import org.jetbrains.anko.internals.AnkoInternals

class RatedUserNameActivity : AppCompatActivity() {

    /**
     * Lazy because the intent is not available at construction; the first access throws if no
     * business name was passed.
     */
    private val businessNameHolder = lazy { intent.getStringExtra(KEY_BUSINESS_NAME)!! }
    private val businessName get() = businessNameHolder.value

    private val session = Analytics.getInstance()

    private fun populateName() {
        findViewById<TextView>(ResourceIds.ratedUserNameBusinessName).text = businessName
    }

    private fun submitName() {
        val nameInput = findViewById<TextInputEditText>(ResourceIds.ratedUserNameInput)
        val name = nameInput.text.toString()
        // isBlank treats whitespace-only input as missing, but a non-blank name is returned
        // untrimmed.
        if (name.isBlank()) {
            findViewById<TextInputLayout>(ResourceIds.ratedUserNameInputLayout).error = getString(R.string.missing_field_error)
        } else {
            // Leaving by back instead keeps the default canceled result with no data.
            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_NAME, name))
            finish()
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        submitName()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rated_user_name)
        // Only on first creation; a recreated activity has a non-null bundle and does not log a
        // second opening.
        if (savedInstanceState == null) {
            session.onRatedUserNameOpened()
        }
        populateName()
    }

    override fun onPause() {
        super.onPause()
        // Listeners are removed while paused so taps cannot submit or navigate in the background;
        // onResume attaches them again.
        findViewById<ImageView>(ResourceIds.ratedUserNameBack).setOnClickListener(null)
        findViewById<AppCompatButton>(ResourceIds.ratedUserNameSubmit).setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        findViewById<ImageView>(ResourceIds.ratedUserNameBack).setOnClickListener { onBackClicked(it) }
        findViewById<AppCompatButton>(ResourceIds.ratedUserNameSubmit).setOnClickListener { onSubmitClicked(it) }
    }

    companion object Launcher {
        fun launch(activity: AppCompatActivity, requestCode: Int, businessName: String) {
            // The result goes to the launching activity's onActivityResult with this requestCode.
            AnkoInternals.internalStartActivityForResult(activity, RatedUserNameActivity::class.java, requestCode, arrayOf(KEY_BUSINESS_NAME to businessName))
        }
    }
}

private const val KEY_BUSINESS_NAME = "businessName"
private const val KEY_NAME = "name"
