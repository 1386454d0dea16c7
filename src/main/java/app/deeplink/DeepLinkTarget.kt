/*
 * Base of parcelable deep-link targets. Each subclass builds its own intent, and createTaskStack
 * places that intent above the home activity so back navigation ends at home.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.core.app.TaskStackBuilder
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity

/**
 * A screen a link or push message opens. Subclasses write their fields after calling
 * super.writeToParcel, and read them back in the same order in their CREATOR.
 */
abstract class DeepLinkTarget : Parcelable {

    abstract fun createIntent(context: Context): Intent

    /**
     * The target on top of the home screen, so back from the target lands on home. A target that
     * is itself the home screen is not stacked twice.
     */
    fun createTaskStack(context: Context): TaskStackBuilder {
        // The target intent is built first because its component decides whether home goes below
        // it.
        val target = createIntent(context)
        val stack = TaskStackBuilder.create(context)
        // Compares class names. An intent without an explicit component has a null name, which
        // differs, so home is added.
        if (target.component?.className != HomeActivity::class.java.name) {
            stack.addNextIntent(Intent(context, HomeActivity::class.java))
        }
        return stack.addNextIntent(target)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes nothing, so each subclass's fields start at the beginning of the parcel its CREATOR
     * reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
}
