/*
 * A no-op function that accepts Unit and ignores it.
 */
package com.welmelio.guudjob.data.network

internal object UnitConsumerStubI : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
    }
}
