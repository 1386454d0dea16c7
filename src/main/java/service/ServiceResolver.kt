/*
 * Returns an instance of the type named by the given Kotlin class.
 */
package service

import kotlin.reflect.KClass

public interface ServiceResolver{

    public fun <T : Any> get(klass: KClass<T>): T
}
