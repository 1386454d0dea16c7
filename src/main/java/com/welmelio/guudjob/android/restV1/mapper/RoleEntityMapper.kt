/*
 * Translates Role values to and from the integer role codes used by the REST layer, using one
 * private table of four codes from -1 to 2. transformToData is an exhaustive when over the enum,
 * so a new Role needs a new code here. transformToDomain throws on any integer outside the table.
 */
package com.welmelio.guudjob.android.restV1.mapper

import androidx.annotation.IntDef
import com.welmelio.guudjob.android.models.Role

class RoleEntityMapper() {

    fun transformToData(role : Role) : Int {
        return when(role) {
            Role.SUBORDINATE -> ROLE_CODE_SUBORDINATE
            Role.SAME_LEVEL -> ROLE_CODE_SAME_LEVEL
            Role.SUPERIOR -> ROLE_CODE_SUPERIOR
            Role.OTHER -> ROLE_CODE_OTHER
        }
    }


    @Throws(Exception::class)
    fun transformToDomain(@RoleEntityCode role : Int): Role {
        return when(role) {
            ROLE_CODE_SUBORDINATE -> Role.SUBORDINATE
            ROLE_CODE_SAME_LEVEL -> Role.SAME_LEVEL
            ROLE_CODE_SUPERIOR -> Role.SUPERIOR
            ROLE_CODE_OTHER -> Role.OTHER
            else -> throw Exception("unknown role code: " + role)
        }
    }

    //region constants
    private companion object {
        @IntDef(ROLE_CODE_SUBORDINATE, ROLE_CODE_SAME_LEVEL, ROLE_CODE_SUPERIOR, ROLE_CODE_OTHER)
        @Deprecated("")
        private annotation class RoleEntityCode

        /**
         * SUBORDINATE is -1, so 0 maps to SAME_LEVEL rather than to the first role listed.
         */
        private const val ROLE_CODE_SUBORDINATE = -1
        private const val ROLE_CODE_SAME_LEVEL = 0
        private const val ROLE_CODE_SUPERIOR = 1
        private const val ROLE_CODE_OTHER = 2
    }
    //endregion
}
