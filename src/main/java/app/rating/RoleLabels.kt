/*
 * Builds the three role choices offered for a named person. Each pairs a fixed role code with a
 * localized label formatted from a string template that takes the name. getRoles returns them in
 * the order superior, subordinate, equals.
 */
package app.rating

import android.content.res.Resources
import app.roles.model.Role2 as Role
import com.guudjob.aconnect.R

internal class RoleLabels(
        private val resources: Resources
) {
    fun getRoles(name: String): List<Role> = listOf(
            buildSuperiorRole(name),
            buildSubordinateRole(name),
            buildEqualsRole(name)
    )

    private fun buildSuperiorRole(name: String): Role = resources
            .getString(R.string.role_superior_template, name)
            .let { Role(ROLE_SUPERIOR, it) }

    private fun buildSubordinateRole(name: String): Role = resources
            .getString(R.string.role_subordinate_template, name)
            .let { Role(ROLE_SUBORDINATE, it) }

    private fun buildEqualsRole(name: String): Role = resources
            .getString(R.string.role_equals_template, name)
            .let { Role(ROLE_EQUALS, it) }

    /**
     * The codes are strings, and their numbering does not follow the list order: the first entry
     * getRoles returns carries code 3.
     */
    private companion object {
        const val ROLE_SUBORDINATE = "1"
        const val ROLE_EQUALS = "2"
        const val ROLE_SUPERIOR = "3"
    }
}
