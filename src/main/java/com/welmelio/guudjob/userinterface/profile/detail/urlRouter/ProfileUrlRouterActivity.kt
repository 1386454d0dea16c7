/*
 * Hands the slug extra to ProfileRouteFragment, hosted once under the tag "fragment". It exposes
 * public outcome methods that either open the user detail screen or show a long toast for
 * permission, network or not-found errors, and each of these finishes the activity. The fragment
 * gets an ActivityRouteCallback wrapping this activity only while the activity is resumed.
 */
package com.welmelio.guudjob.userinterface.profile.detail.urlRouter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.guudjob.aconnect.R
import profile.route.ActivityRouteCallback
import profile.route.ProfileRouteFragment
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity

class ProfileUrlRouterActivity : AppCompatActivity()
{

  companion object {

    /**
     * The slug may be null and is forwarded unchanged to the fragment.
     */
    fun createIntent(context: Context, slug: String?): Intent = Intent(context, ProfileUrlRouterActivity::class.java)
      .putExtra("slug", slug)

  }

  /**
   * The cast yields null when no fragment is tagged, but throws if the tag holds another fragment
   * type.
   */
  private fun findFragment() = supportFragmentManager.findFragmentByTag("fragment") as ProfileRouteFragment?

  private fun showFragment()
  {
    // This is skipped after recreation, when the restored fragment already sits under the tag.
    if (findFragment() == null) {
      supportFragmentManager
        .beginTransaction()
        .replace(
          R.id.routerFragmentContainer,
          ProfileRouteFragment.newInstance(intent.getStringExtra("slug")),
          "fragment"
        )
        .commit()
    }
  }

  fun showPermissionDenied()
  {
    Toast.makeText(this, R.string.error_permission_denied_to_view_resource, Toast.LENGTH_LONG).show()
    finish()

  }

  fun showNetworkError()
  {
    Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
    finish()
  }

  fun openUserDetail(userId: String)
  {
    // Finishing after starting the detail screen removes this router from the back stack.
    UserDetailActivity.start(this, userId)
    finish()
  }

  fun showUserNotFound()
  {
    Toast.makeText(this, R.string.error_cannot_find_user, Toast.LENGTH_LONG).show()
    finish()
  }


  override fun onCreate(savedInstanceState: Bundle?)
  {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_router)
    showFragment()
  }


  override fun onPause() {
    super.onPause()
    findFragment()?.setListener(null)
  }

  override fun onResume() {
    super.onResume()
    // A fresh callback is created on every resume and cleared on pause, so the fragment is given
    // the activity only while it is in the foreground.
    findFragment()?.setListener(ActivityRouteCallback(this))
  }

}
