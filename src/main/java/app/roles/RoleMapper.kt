/*
 * Converts between the Role enum and Role2 list items. Ids "1" to "4" link the two in both
 * directions, so the two when blocks must stay in step, and any other id makes toRole throw.
 */
package app.roles

import android.content.res.Resources
import app.roles.model.Role2
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Role

class RoleMapper {
    fun toItem(resources: Resources, role: Role, name: String?): Role2 {
        return when (role) {
            // A null name becomes an empty string in the formatted label. OTHER uses no name at
            // all.
            Role.SUBORDINATE -> Role2("1", resources.getString(R.string.role_subordinate_template, name ?: ""))
            Role.SAME_LEVEL -> Role2("2", resources.getString(R.string.role_equals_template, name ?: ""))
            Role.SUPERIOR -> Role2("3", resources.getString(R.string.role_superior_template, name ?: ""))
            Role.OTHER -> Role2("4", resources.getString(R.string.role_other_template))
        }
    }

    @Throws(Exception::class)
    fun toRole(role: Role2): Role {
        return when (role.id) {
            "1" -> Role.SUBORDINATE
            "2" -> Role.SAME_LEVEL
            "3" -> Role.SUPERIOR
            "4" -> Role.OTHER
            else -> throw Exception("unknown role id")
        }
    }
}
