/*
 * Rates a Twitter user to invite them: the user's id, username, name and picture travel as intent
 * extras and are rebuilt into a TwitterUser on first use. send checks that a rating is chosen and
 * that the trimmed comment is long enough, then posts the invitation and follows the returned
 * LiveData. Loading shows progress and disables the send button. Success opens
 * InvitationSuccessActivity for a result, and when that screen returns this one finishes with
 * RESULT_OK.
 */
package com.welmelio.guudjob.userinterface.invitation.creation.twitter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.SuccessResource
import app.data.repository.TwitterInvitationRepository
import app.response.CreateInvitationResponse
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.R
import com.squareup.picasso.Picasso
import com.welmelio.guudjob.android.models.TwitterInvitation
import com.welmelio.guudjob.android.models.TwitterUser
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.userinterface.invitation.success.InvitationSuccessActivity

/**
 * Rates a Twitter user who is not on the app yet, which invites them; the success screen follows.
 */
class CreateTwitterInvitationActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_ID = "twitterUserId"
        private const val EXTRA_USERNAME = "twitterUsername"
        private const val EXTRA_NAME = "twitterName"
        private const val EXTRA_PICTURE = "twitterPicture"
        /**
         * Request code for the success screen, matched in onActivityResult.
         */
        private const val REQUEST_SUCCESS = 1

        /**
         * The four extras written here are read back, all as non-null, by the user property.
         */
        fun create(fragment: Fragment, user: TwitterUser) {
            fragment.startActivity(
                Intent(fragment.requireContext(), CreateTwitterInvitationActivity::class.java)
                    .putExtra(EXTRA_ID, user.id)
                    .putExtra(EXTRA_USERNAME, user.username)
                    .putExtra(EXTRA_NAME, user.name)
                    .putExtra(EXTRA_PICTURE, user.picture)
            )
        }
    }

    /**
     * Built lazily from the intent, so any missing extra makes the first access throw; onCreate
     * reads the name first.
     */
    private val user: TwitterUser by lazy {
        TwitterUser(
            id = intent.getStringExtra(EXTRA_ID)!!,
            username = intent.getStringExtra(EXTRA_USERNAME)!!,
            name = intent.getStringExtra(EXTRA_NAME)!!,
            picture = intent.getStringExtra(EXTRA_PICTURE)!!
        )
    }

    private val repository by lazy { TwitterInvitationRepository() }

    /**
     * Minimum comment length in characters, read from an integer resource.
     */
    private val minCommentLength by lazy { resources.getInteger(R.integer.min_length_comment) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_twitter_invitation)
        setSupportActionBar(findViewById<Toolbar>(R.id.twitterInvitationToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<TextView>(R.id.twitterInvitationName).text = user.name
        findViewById<TextView>(R.id.twitterInvitationUsername).text = getString(R.string.twitter_invitation_username, user.username)
        Picasso.with(this).load(user.picture).into(findViewById<ImageView>(R.id.twitterInvitationPicture))

        findViewById<View>(R.id.twitterInvitationSend).setOnClickListener { send() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun send() {
        // The rating is truncated to a whole number, so 3.5 stars is sent as 3; 0 means no star
        // was picked.
        val rating = findViewById<RatingBar>(R.id.twitterInvitationRating).rating.toInt()
        if (rating == 0) {
            Toast.makeText(this, R.string.global_rating_error_select_a_rating, Toast.LENGTH_LONG).show()
            return
        }
        val commentLayout = findViewById<TextInputLayout>(R.id.twitterInvitationCommentContainer)
        // Leading and trailing spaces are removed before counting: with a minimum of 10, "  good
        // job  " trims to "good job", 8 characters, and is rejected.
        val comment = findViewById<TextInputEditText>(R.id.twitterInvitationComment).text?.toString()?.trim().orEmpty()
        if (comment.length < minCommentLength) {
            commentLayout.error = getString(R.string.create_internal_rating_comment_error, minCommentLength)
            return
        }
        // Clears an error left by an earlier attempt once the comment is long enough.
        commentLayout.error = null

        // Each tap starts a new request and observes it with this activity's lifecycle, so the
        // observer is removed when the activity is destroyed.
        repository.sendInvitation(TwitterInvitation(comment = comment, rating = rating, user = user))
            .observe(this) { resource ->
                when (resource) {
                    is LoadingState -> showProgress(true)
                    is SuccessResource<*> -> {
                        showProgress(false)
                        // The success payload of this request is expected to be a
                        // CreateInvitationResponse; the points are converted to Int for the
                        // success screen.
                        val response = resource.data as CreateInvitationResponse
                        InvitationSuccessActivity.start(this, REQUEST_SUCCESS, response.earnedPoints.toInt(), user.name)
                    }
                    is ErrorState -> {
                        showProgress(false)
                        // A ConnectionException gets the network message, and every other error
                        // gets the generic one.
                        val message = if (resource.exception is ConnectionException) R.string.popup_text_network_error else R.string.popup_text_generic_error
                        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                    }
                    else -> showProgress(false)
                }
            }
    }

    /**
     * Disabling the send button during loading keeps a second tap from posting a duplicate
     * invitation.
     */
    private fun showProgress(show: Boolean) {
        findViewById<View>(R.id.twitterInvitationProgress).visibility = if (show) View.VISIBLE else View.GONE
        findViewById<View>(R.id.twitterInvitationSend).isEnabled = !show
    }

    /**
     * Whatever the success screen returns, the invitation has been sent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the success screen's reply is handled here; its own result code is ignored.
        if (requestCode == REQUEST_SUCCESS) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
