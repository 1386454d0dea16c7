/*
 * Models a room that is identified by its id, with its kind given by the roomType string.
 */
package com.welmelio.guudjob.android.models

data class Room(
	val id : String,
	val name : String,
	val roomType : String,
	val icon : String?,
	val publishingAllowed : Boolean = false,
	val ideasPaginated : IdeasPaginated? = null
) {
	/**
	 * Compares only id, so rooms that differ in name, icon or ideas still count as equal.
	 */
	override fun equals(other: Any?): Boolean {
		return other is Room && other.id == id
	}

	/**
	 * Returns a constant, which keeps the hash consistent with id-only equality.
	 */
	override fun hashCode(): Int {
		return 0
	}

	override fun toString(): String {
		return name
	}
	
	fun isFeed() = roomType == "feed_room"
	fun isOfficial() = roomType == "official_room"
	fun isPublic() = roomType == "public_room"
}
