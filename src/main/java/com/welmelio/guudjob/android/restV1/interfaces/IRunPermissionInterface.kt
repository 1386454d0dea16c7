/*
 * Reports one of four run outcomes: authorized, update suggested, update mandatory or under
 * maintenance.
 */
package com.welmelio.guudjob.android.restV1.interfaces

interface IRunPermissionInterface : IRestInterface {
    fun onRunAuthorized()
    fun onUpdateSuggested()
    fun onUpdateMandatory()
    fun onUnderMaintenance()
}
