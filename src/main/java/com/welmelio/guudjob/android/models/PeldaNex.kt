/*
 * Pairs a list of RankingItem entries with a PeldaNexConfiguration.
 */
package com.welmelio.guudjob.android.models

data class PeldaNex(val items: List<RankingItem>,
                      val configuration: PeldaNexConfiguration)
