/*
 * Hosts the profile deletion fragment and turns its outcome into an activity result. The profile
 * id comes in as an intent extra, and the fragment is added once under the tag "fragment". The
 * fragment reports back through the DeleteListener callbacks, which are wired to this activity
 * only between onResume and onPause.
 */
package com.welmelio.guudjob.userinterface.profile.delete

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.guudjob.aconnect.R
import profile.delete.DeleteProfileFragment
import launcher.ActivityLauncher

class DeleteProfileActivity : AppCompatActivity(), DeleteProfileFragment.DeleteListener {

  companion object {

    fun start(activity: androidx.appcompat.app.AppCompatActivity, profileId: String, requestCode: Int) {
      ActivityLauncher.launch(activity, DeleteProfileActivity::class.java, requestCode,
        "profileId" to profileId
      )
    }
  }

  /**
   * A completed deletion is reported to the caller as RESULT_OK before the screen closes.
   */
  override fun onDeleted() {
    setResult(Activity.RESULT_OK)
    finish()
  }

  /**
   * No result is set here, so the caller receives the default RESULT_CANCELED.
   */
  override fun onCancelled() {
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_router)
    showFragment(profileId)
  }


  override fun onPause() {
    super.onPause()
    findFragment()?.setListener(null)
  }

  override fun onResume() {
    super.onResume()
    findFragment()?.setListener(this)
  }

  private fun createFragment(profileId: String): DeleteProfileFragment {
    return DeleteProfileFragment.newInstance(profileId)
  }

  private fun showFragment(profileId: String) {
    val fragment = findFragment()
    // After a configuration change the fragment manager restores the existing fragment under its
    // tag, so a new one is only created on first launch; creating it again would replace the
    // restored instance.
    if (fragment == null) {
      supportFragmentManager
        .beginTransaction()
        .replace(R.id.routerFragmentContainer, createFragment(profileId), "fragment")
        .commit()
    }
  }

  private fun findFragment(): DeleteProfileFragment? {
    return supportFragmentManager.findFragmentByTag("fragment") as? DeleteProfileFragment
  }

  private val profileId: String by lazy {
    // Read on first use in onCreate and throws if the launching intent lacks the profileId extra.
    intent.getStringExtra("profileId")!!

  }

}
