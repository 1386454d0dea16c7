/*
 * Receiver told whether sections should be shown, as one Boolean.
 */
package com.welmelio.guudjob.android.restV1.interfaces

interface ICheckCompanyOptionsInterface : IRestInterface {
    fun onShowSections(hasSections: Boolean)
}
