/*
 * Exposes the last-seen timestamp as a mutable state flow, which it seeds from a preference value.
 */
package be.pellatix.lfvp.trending.repo;

import be.pellatix.lfvp.common.ServerEnvRepo;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DefaultTrendingBadgeRepository {
  public final MutableStateFlow<Long> lastSeenTimestampChannel;
  
  public final ServerEnvRepo trendingBadgeLocalDataSource;
  
  public DefaultTrendingBadgeRepository(ServerEnvRepo trendingBadgeLocalDataSource) {
    this.trendingBadgeLocalDataSource = trendingBadgeLocalDataSource;
    // Reads trending_last_seen_key once, with 0L as the getLong default. Later writes to the
    // preference do not reach this flow through this code.
    this.lastSeenTimestampChannel = StateFlowKt.MutableStateFlow(Long.valueOf(trendingBadgeLocalDataSource.prefs.getLong("trending_last_seen_key", 0L)));
  }
}
