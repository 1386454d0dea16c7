/*
 * Offers a share step after a profile edit, then replaces itself with the user detail screen built
 * with its parent stack. Sharing is started for a result only so that its return, whatever the
 * result code, leads to the same openUserDetail path as the later button and the back key.
 */
package com.welmelio.guudjob.userinterface.user.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.profile.share.ShareProfileActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity

/**
 * Shown after the job of a profile changed: offers to share the profile so it gathers ratings for
 * the new job. Either way it ends on the user's detail screen.
 */
class PostEditionActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_PROFILE_ID = "profileId"
        /**
         * Only this request code leads to openUserDetail in onActivityResult; the share result
         * code is not checked, so a cancelled share also moves on.
         */
        private const val REQUEST_SHARE = 1

        fun start(activity: Activity, profileId: String) {
            activity.startActivity(Intent(activity, PostEditionActivity::class.java).putExtra(EXTRA_PROFILE_ID, profileId))
        }
    }

    /**
     * Read with !! on first use, so start must be used: without the extra the share button throws.
     */
    private val profileId: String by lazy { intent.getStringExtra(EXTRA_PROFILE_ID)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_edition)
        findViewById<Button>(R.id.postEditionShareButton).setOnClickListener {
            ShareProfileActivity.startForResult(this, profileId, REQUEST_SHARE)
        }
        findViewById<Button>(R.id.postEditionLaterButton).setOnClickListener { openUserDetail() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SHARE) openUserDetail()
    }

    /**
     * Back never returns to the edit screen; like the later button, it goes to the user detail.
     */
    override fun onBackPressed() {
        openUserDetail()
    }

    private fun openUserDetail() {
        // Adds the parents declared for UserDetailActivity beneath it in a new stack, and this
        // screen is finished so it is not returned to.
        TaskStackBuilder
            .create(this)
            .addNextIntentWithParentStack(UserDetailActivity.createIntent(this))
            .startActivities()
        finish()
    }
}
