/*
 * Holds the focused playable id, ids holding a player, and per-id positions.
 */
package be.pellatix.lfvp.trending.domain

data class TrendingState(
    val focusedPlayableId: String? = null,
    val playableIdsWithPlayers: Set<String> = emptySet<String>(),
    val playerPositions: Map<String, Double> = mapOf<String, Double>(),
)
