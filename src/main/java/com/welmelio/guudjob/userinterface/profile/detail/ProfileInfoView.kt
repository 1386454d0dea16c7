/*
 * Shows a profile's company, department, job, address and external rating in an inflated layout,
 * plus an indicator that appears when the configuration denies viewing. Binding waits until both
 * profile and configuration are set, and setting either one afterwards rebinds everything through
 * bindProfile. Taps on the company avatar or the department name are passed to the listener with
 * the matching id, while a tap on the private indicator shows a message instead. Child views are
 * found through a per-id cache that is filled on first lookup.
 */
package com.welmelio.guudjob.userinterface.profile.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Profile
import app.avatar.AvatarItem
import com.welmelio.guudjob.userinterface.views.AvatarView
import com.welmelio.guudjob.userinterface.views.ListRatingValueView
import app.support.AddressFormatter
import app.resources3.ResourceIds
import app.extensions.showMessage

class ProfileInfoView(
  context: Context,
  attributes: AttributeSet,
) : android.widget.LinearLayout(context, attributes)
{



  /**
   * When canView is false the private indicator is shown and the rating is hidden.
   */
  data class Configuration(
    val canView: Boolean,
  )

  interface Listener {

    fun onDepartmentSelected(departmentId: String)

    fun onCompanySelected(companyId: String)

  }

  /**
   * A profile set before any configuration is only stored, and the bind happens once the
   * configuration arrives, so either order of assignment ends in a bind with both values. Setting
   * null leaves the views as they were last bound.
   */
  var profile: Profile? = null
    set(value) {
      field = value
      if (value != null && configuration != null) {
        bindProfile(value, configuration!!)
      }
    }

  var configuration: Configuration? = null
    set(value) {
      field = value
      if (value != null && profile != null) {
        bindProfile(profile!!, value)
      }
    }

  /**
   * May stay null; clicks then report nothing.
   */
  var listener: Listener? = null

  // Views looked up by id, kept so each lookup happens once
  private val viewCache = mutableMapOf<Int, View>()

  init
  {
    View.inflate(context, R.layout.view_profile_info, this)
    // Hidden until bindPrivateIndicator runs with a configuration.
    findCachedView<ImageView>(ResourceIds.privateProfileIndicator).visibility = View.GONE
    findCachedView<AvatarView>(ResourceIds.companyAvatar).setOnClickListener(this::onAvatarClick)
    findCachedView<TextView>(ResourceIds.departmentName).setOnClickListener(this::onDepartmentClick)
    findCachedView<ImageView>(ResourceIds.privateProfileIndicator).setOnClickListener(this::onPrivateIndicatorClick)
  }

  private fun onAvatarClick(view: View)
  {
    // Nothing is reported when no profile is bound or it has no company id.
    profile?.company?.id?.let { id ->
      listener?.onCompanySelected(id)
    }
  }

  private fun onDepartmentClick(view: View)
  {
    val companyId = profile?.company?.id
    val departmentId = profile?.department?.id
    val departmentName = profile?.department?.name
    // The department is reported only when the company id, department id and department name are
    // all present, although only the department id is passed on.
    if (companyId == null || departmentId == null || departmentName == null) {
      return
    }

    listener?.onDepartmentSelected(departmentId)
  }

  private fun onPrivateIndicatorClick(view: View)
  {
    findCachedView<ImageView>(ResourceIds.privateProfileIndicator).showMessage(
      resources.getString(R.string.private_profile_message)
    )
  }

  private fun bindCompany(profile: Profile)
  {
    // Profiles without a company show the freelance string instead of a name.
    findCachedView<TextView>(ResourceIds.companyName).text = profile.company?.name ?: resources.getString(R.string.freelance)
  }

  private fun bindAvatar(profile: Profile)
  {
    // The avatar is hidden for profiles without a company. It is made visible again otherwise,
    // because an earlier bind may have hidden it.
    if (profile.company == null) {
      findCachedView<AvatarView>(ResourceIds.companyAvatar).visibility = View.GONE
      return
    }

    findCachedView<AvatarView>(ResourceIds.companyAvatar).visibility = View.VISIBLE
    // A missing name or small URL becomes an empty string.
    findCachedView<AvatarView>(ResourceIds.companyAvatar).setItem(
      AvatarItem(
        profile.company?.name ?: "",
        profile.company?.avatar?.smallUrl ?: "",
      )
    )
  }

  private fun bindDepartment(profile: Profile)
  {
    findCachedView<TextView>(ResourceIds.departmentName).visibility = if (profile.department == null) View.GONE else View.VISIBLE
    findCachedView<TextView>(ResourceIds.departmentName).text = profile.department?.name ?: ""
  }

  private fun bindJob(profile: Profile)
  {
    findCachedView<TextView>(ResourceIds.jobName).text = profile.job?.name ?: ""
  }

  private fun bindAddress(profile: Profile)
  {
    // A missing address writes an empty string, so a rebind does not keep the previous profile's
    // address.
    findCachedView<TextView>(ResourceIds.addressText).text = profile.address?.let { address ->
      AddressFormatter.format(address)
    } ?: ""
  }

  private fun bindPrivateIndicator(configuration: Configuration)
  {
    val indicator = findCachedView<ImageView>(ResourceIds.privateProfileIndicator)
    // The visibility is the inverse of canView: a viewable profile hides the indicator.
    indicator.visibility = if (configuration.canView) View.GONE else View.VISIBLE
  }

  private fun bindRating(profile: Profile, configuration: Configuration)
  {
    // The rating is hidden when it is absent, when its count is zero or negative, or when viewing
    // is denied. For example, a count of 0 hides it even with canView true.
    if (profile.externalRating == null || profile.externalRating!!.count <= 0 || !configuration.canView) {
      findCachedView<ListRatingValueView>(ResourceIds.externalRating).visibility = View.GONE
      return
    }

    val rating = profile.externalRating!!
    findCachedView<ListRatingValueView>(ResourceIds.externalRating).visibility = View.VISIBLE
    findCachedView<ListRatingValueView>(ResourceIds.externalRating).info = rating
  }

  private fun bindProfile(profile: Profile, configuration: Configuration)
  {
    // Each step sets its view's shown and hidden states both ways, so rebinding a different
    // profile leaves no stale visibility.
    bindAvatar(profile)
    bindJob(profile)
    bindPrivateIndicator(configuration)
    bindCompany(profile)
    bindDepartment(profile)
    bindAddress(profile)
    bindRating(profile, configuration)
  }

  private fun <T: View> findCachedView(id: Int): T
  {
    // findViewById runs once per id, and later calls reuse the stored view. The cast is unchecked,
    // so asking for the wrong view type fails where the result is used, not here.
    if (!viewCache.containsKey(id)) {
      @Suppress("UNCHECKED_CAST")
      viewCache[id] = findViewById(id)
    }

    @Suppress("UNCHECKED_CAST")
    return viewCache[id] as T
  }



}
