/*
 * Reads the action code from the version-check answer and calls the matching method on the caller,
 * one method per known code.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IRunPermissionInterface
import com.welmelio.guudjob.android.restV1.responses.CheckOsVersionResponse
import retrofit.Callback
import retrofit.client.Response

/**
 * Maps the server's action for this app version: 0 run, 1 update suggested, 2 update mandatory,
 * 3 under maintenance; anything else is an unexpected error.
 */
class RunPermissionCallback(callback: IRunPermissionInterface) : AbstractCallback(callback), Callback<CheckOsVersionResponse> {
    override fun success(response: CheckOsVersionResponse?, httpResponse: Response?) {
        // Cast once into a local that shadows the inherited property.
        val restInterface = restInterface as IRunPermissionInterface
        // A null body leaves the action null, which matches no constant and goes to else; an
        // action of 7 is reported as "unknown action: 7".
        when (response?.action) {
            ACTION_RUN -> restInterface.onRunAuthorized()
            ACTION_UPDATE_SUGGESTED -> restInterface.onUpdateSuggested()
            ACTION_UPDATE_MANDATORY -> restInterface.onUpdateMandatory()
            ACTION_MAINTENANCE -> restInterface.onUnderMaintenance()
            else -> processUnexpectedError(Exception("unknown action: " + response?.action))
        }
    }

    /**
     * Private, so these codes are visible only inside this class.
     */
    private companion object {
        const val ACTION_RUN = 0
        const val ACTION_UPDATE_SUGGESTED = 1
        const val ACTION_UPDATE_MANDATORY = 2
        const val ACTION_MAINTENANCE = 3
    }
}
