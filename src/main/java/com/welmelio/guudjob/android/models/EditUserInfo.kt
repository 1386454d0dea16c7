/*
 * Bundles a user's editable profile fields and permission flags in one immutable value; only
 * firstName and the three Boolean flags are non-null.
 */
package com.welmelio.guudjob.android.models

data class EditUserInfo(
  val firstName: String,
  val surname: String?,
  val picture: String?,
  val phone: String?,
  val profileId: String?,
  val job: Job?,
  val company: Company?,
  val placeId: String?,
  val location: UserAddress?,
  val description: String?,
  val has360Company: Boolean,
  val mainCompanyId: String?,
  val canEditProfile: Boolean,
  val canDeleteProfile: Boolean
)
