package com.welmelio.guudjob.data.network

/**
 * A no-op consumer for a Unit result, used where a function value is required.
 */
object GetMainCompanyProfilesUnitIgnorer : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        // The result is ignored
    }
}
