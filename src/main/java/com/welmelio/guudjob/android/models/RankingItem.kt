/*
 * Holds one user's ranking entry; equality and hashing use userId only.
 */
package com.welmelio.guudjob.android.models

data class RankingItem(val userId: String, val name: String,
                       val thumbnail: String?, val picture: String?, val value: Double,
                       val absolutePosition: Int?) {

    /**
     * Items with the same userId are equal despite differing value or position, so sets and map
     * keys keep just one.
     */
    override fun equals(other: Any?): Boolean =
            other != null && other is RankingItem && this.userId == other.userId

    override fun hashCode(): Int = this.userId.hashCode()
}
