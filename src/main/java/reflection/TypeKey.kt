package reflection

/**
 * Names a service by its class; the type argument carries the result type of a lookup.
 */
class TypeKey<T : Any>(val type: Class<T>)
