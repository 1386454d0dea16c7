/*
 * Wraps one nullable AvatarEntity image; data-class equality compares only it.
 */
package com.welmelio.guudjob.android.restV1.entity

data class SponsorEntity (val image: AvatarEntity?)
