package be.pellatix.lfvp.trending.repo;

import be.pellatix.lfvp.common.ServerEnvRepo;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowImpl;

public final class DefaultTrendingBadgeRepository {
  public final StateFlowImpl lastSeenTimestampChannel;
  
  public final ServerEnvRepo trendingBadgeLocalDataSource;
  
  public DefaultTrendingBadgeRepository(ServerEnvRepo trendingBadgeLocalDataSource) {
    this.trendingBadgeLocalDataSource = trendingBadgeLocalDataSource;
    // Starts from the stored last-seen timestamp, or 0 when nothing is stored.
    this.lastSeenTimestampChannel = FlowKt.MutableStateFlow(Long.valueOf(trendingBadgeLocalDataSource.prefs.getLong("trending_last_seen_key", 0L)));
  }
}
