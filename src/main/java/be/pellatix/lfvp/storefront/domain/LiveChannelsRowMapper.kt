/*
 * Turns a live-channels row response into a live swimlane. It merges the page metadata with the
 * row's tracking data, drops teasers whose channel id was already seen, and logs those duplicates
 * under the row id. It then maps each remaining teaser to a LiveChannel. The merger and teaser
 * mapper are parameters with defaults, so they can be swapped.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.common.DistinctPartitionResult
import be.pellatix.lfvp.common.logDuplicates
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.storefront.network.RowResponse
import be.pellatix.lfvp.storefront.network.TrackingMetaDataResponse

/**
 * Map from [RowResponse.LiveChannels] to equivalent [Swimlane.Live].
 */
internal fun liveChannelsRowMapper(
  liveChannels: RowResponse.LiveChannels,
  storefrontMetadata: StorefrontPage.Metadata,
  trackingMetaDataMerger: (StorefrontPage.Metadata, TrackingMetaDataResponse) -> TrackingMetaData =
    StorefrontPage.Metadata::mergeTrackingMetaData,
  liveChannelsTeaserMapper: (RowResponse.LiveChannels.Teaser) -> LiveChannel =
    ::mapLiveChannelTeaserResponseToLiveChannel,
): Swimlane.Live {
  val trackingMetaData = trackingMetaDataMerger(storefrontMetadata, liveChannels.metaData)
  // The first teaser of a channel is kept, later teasers of the same channel are duplicates
  val seenChannelIds = HashSet<Any?>()
  val distinct = ArrayList<RowResponse.LiveChannels.Teaser>()
  val duplicates = ArrayList<RowResponse.LiveChannels.Teaser>()
  for (teaser in liveChannels.teasers) {
    // HashSet.add returns false for an id already present, so ids A, B, A give distinct [A, B] and
    // duplicates [A]; a null channelId counts as one id like any other.
    if (seenChannelIds.add(teaser.channelId)) {
      distinct.add(teaser)
      continue
    }
    duplicates.add(teaser)
  }
  // Duplicates are reported with the row id before mapping, and the call's result is not kept.
  DistinctPartitionResult(distinct, duplicates).logDuplicates(liveChannels.id)
  // Only distinct teasers are mapped, in their first-seen order.
  val teasers = distinct.map(liveChannelsTeaserMapper::invoke)
  return Swimlane.Live(
    id = liveChannels.id,
    trackingMetaData = trackingMetaData,
    title = liveChannels.title,
    content = teasers,
  )
}
