/*
 * Immutable holder of one flag choosing whether subsections are shown.
 */
package com.welmelio.guudjob.android.models

data class DepartmentDetailOptions(
  val showSubsections: Boolean
)
