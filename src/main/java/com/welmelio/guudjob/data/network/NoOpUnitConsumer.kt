/*
 * Accepts a Unit value and does nothing with it.
 */
package com.welmelio.guudjob.data.network

object NoOpUnitConsumer : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
    }
}
