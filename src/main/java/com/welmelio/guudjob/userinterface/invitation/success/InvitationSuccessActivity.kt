/*
 * Shows a confirmation screen after an invitation: a message built from the invitee's name, an
 * optional "plus points" line and a button that closes the screen. The companion launchers put the
 * "points" and "name" extras on the intent. The lazy fields read them back when onCreate inflates
 * the layout and calls setupViews. The screen only reads these extras and calls finish; it never
 * calls setResult.
 */
package com.welmelio.guudjob.userinterface.invitation.success

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import launcher.ActivityLauncher
import app.resources3.ResourceIds

class InvitationSuccessActivity : AppCompatActivity() {

    /**
     * Lazy, so the intent is read on first use in bindPointsText. A missing extra defaults to 0,
     * which hides the points line.
     */
    private val points by lazy { intent.getIntExtra("points", 0) }
    /**
     * Null when the extra is absent. It is then passed as-is as the format argument of the message
     * template.
     */
    private val name by lazy { intent.getStringExtra("name") }

    private fun setupCloseButton() = findViewById<AppCompatButton>(ResourceIds.invitationSuccessButton)!!.setOnClickListener { onCloseClicked() }
    private fun onCloseClicked() = finish()

    private fun showMessage() {
        findViewById<TextView>(ResourceIds.invitationSuccessMessage)!!.text = getString(R.string.invitation_success_message_template, name)
    }

    private fun bindPointsText() {
        // Zero hides the view entirely. For example, points = 5 picks the plural form for 5 and
        // formats 5 into it. Negative values take the else branch too.
        if (points == 0) {
            findViewById<TextView>(ResourceIds.invitationSuccessPoints)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(ResourceIds.invitationSuccessPoints)!!.visibility = View.VISIBLE
            findViewById<TextView>(ResourceIds.invitationSuccessPoints)!!.text = resources.getQuantityString(R.plurals.plus_points, points, points)
        }
    }

    private fun setupViews() {
        bindPointsText()
        showMessage()
        setupCloseButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation_success)
        setupViews()
    }

    companion object {

        /**
         * Extra keys must match the ones the lazy fields read.
         */
        fun start(activity: AppCompatActivity, requestCode: Int, points: Int, name: String) {
            ActivityLauncher.startActivityForResult(
                activity,
                InvitationSuccessActivity::class.java,
                requestCode,
                arrayOf("points" to points, "name" to name)
            )
        }

        fun startForResult(fragment: Fragment, requestCode: Int, points: Int, name: String) {
            fragment.startActivityForResult(
                fragment.context?.let {
                    ActivityLauncher.createIntent(
                        it,
                        InvitationSuccessActivity::class.java,
                        *arrayOf("points" to points, "name" to name)
                    )
                }, requestCode
            )
        }

    }
}
