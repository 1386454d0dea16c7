/*
 * Callback that receives a side menu item together with its result bundle.
 */
package app.ui.callbacks

import android.os.Bundle
import com.welmelio.guudjob.userinterface.home.activity.SideMenu as HomeMenu

interface BundleResultListener {
    fun onResult(item: HomeMenu.SideMenuItem, result: Bundle)

}
