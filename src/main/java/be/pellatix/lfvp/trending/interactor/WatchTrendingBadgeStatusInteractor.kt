package be.pellatix.lfvp.trending.interactor

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.trending.domain.TrendingBadgeStatus
import be.pellatix.lfvp.trending.repo.DefaultTrendingBadgeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The trending badge: shown once more than 30 days (2592000 seconds) have passed since the trending
 * screen was last seen, hidden otherwise. Follows the last-seen timestamp the trending screen publishes.
 */
class WatchTrendingBadgeStatusInteractor(
    private val repository: DefaultTrendingBadgeRepository,
    private val currentTimeProvider: DefaultCurrentTimeProvider,
) {
    fun listenForTrendingBadgeStatusUpdates(): Flow<TrendingBadgeStatus> =
        repository.lastSeenTimestampChannel.map { lastSeen ->
            // Strict comparison: exactly 30 days gives HIDDEN, 31 days SHOWN.
            if ((currentTimeProvider.currentTimeMillis() - lastSeen) / 1000.0 > 2592000L.toDouble()) {
                TrendingBadgeStatus.SHOWN
            } else {
                TrendingBadgeStatus.HIDDEN
            }
        }
}
