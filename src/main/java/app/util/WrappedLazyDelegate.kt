/*
 * A property delegate that hands out one object, built by wrap around a supplier of the stored
 * value; setting changes what that supplier returns, never the object handed out.
 */
package app.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WrappedLazyDelegate<L : Any>(
    initialValue: L,
    wrap: (() -> L) -> L
) : ReadWriteProperty<Any?, L> {
    private var value = initialValue
    /**
     * wrap runs once, when the delegate is constructed; the lambda reads value at each call, so it
     * sees later sets.
     */
    private val wrapped = wrap { value }

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): L = wrapped

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: L
    ) {
        this.value = value
    }
}
