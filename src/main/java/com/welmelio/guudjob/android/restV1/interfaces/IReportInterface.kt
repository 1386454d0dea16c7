/*
 * Signals a successful report through updateReportUi, which carries no data.
 */
package com.welmelio.guudjob.android.restV1.interfaces

interface IReportInterface : IRestInterface {
    fun updateReportUi()
}
