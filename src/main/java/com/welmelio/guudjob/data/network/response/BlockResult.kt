/*
 * Holds one block's name, target, weight and percentages, with the percentages kept as strings;
 * Serializable so instances can go through Java serialization.
 */
package com.welmelio.guudjob.data.network.response

import java.io.Serializable

data class BlockResult(
    val id: String,
    val name: String,
    val target: String,
    val weight: Float,
    val percentage: String,
    val percentageCoworkers: String
) : Serializable
