/*
 * Selectable acknowledgement reason. Equality and hash use only id, so copies that differ in
 * selected or text still match in sets.
 */
package com.welmelio.guudjob.android.models

data class AcknowledgementReason(
        val id: String,
        val name: String,
        val image: String?,
        val description: String?,
        var selected: Boolean = false) {
    override fun equals(other: Any?): Boolean {
        return other is AcknowledgementReason && other.id == this.id
    }

    override fun hashCode(): Int = id.hashCode()
}
