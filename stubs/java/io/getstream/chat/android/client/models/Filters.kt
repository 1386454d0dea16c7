// Stand-in for the getstream chat SDK (stream-chat-android), which no registry serves: a plain in-memory
// stand-in for the members the app calls. Filters are checked against the fields of the in-memory
// users and channels (see FilterObject.matches).
package io.getstream.chat.android.client.models

sealed class FilterObject {
    /** True when the object's [fields] (a field name to its value or values) satisfy this filter. */
    abstract fun matches(fields: Map<String, Any?>): Boolean
}

private class EqualsFilter(val field: String, val value: Any) : FilterObject() {
    override fun matches(fields: Map<String, Any?>) = when (val v = fields[field]) {
        is Collection<*> -> value in v
        else -> v == value
    }
}

private class InFilter(val field: String, val values: List<Any>) : FilterObject() {
    override fun matches(fields: Map<String, Any?>) = when (val v = fields[field]) {
        is Collection<*> -> v.any { it in values }
        else -> v in values
    }
}

private class AutocompleteFilter(val field: String, val value: String) : FilterObject() {
    override fun matches(fields: Map<String, Any?>) =
        fields[field]?.toString()?.split(' ')?.any { it.startsWith(value, ignoreCase = true) } ?: false
}

private class AndFilter(val filters: List<FilterObject>) : FilterObject() {
    override fun matches(fields: Map<String, Any?>) = filters.all { it.matches(fields) }
}

private object NeutralFilter : FilterObject() {
    override fun matches(fields: Map<String, Any?>) = true
}

/**
 * Offers only these filters; the SDK's Filters also builds others such as or, ne, greater-than and
 * exists.
 */
object Filters {
    @JvmStatic
    fun neutral(): FilterObject = NeutralFilter

    @JvmStatic
    fun eq(fieldName: String, value: Any): FilterObject = EqualsFilter(fieldName, value)

    @JvmStatic
    fun `in`(fieldName: String, values: List<Any>): FilterObject = InFilter(fieldName, values)

    @JvmStatic
    fun autocomplete(fieldName: String, value: String): FilterObject = AutocompleteFilter(fieldName, value)

    @JvmStatic
    fun and(vararg filters: FilterObject): FilterObject = AndFilter(filters.toList())
}
