/*
 * Adapts an OfflineUserPositionDataSource to the video player's offline position interface by
 * copying the stored position and asset duration into the player's own OfflineUserPosition type.
 */
package be.pellatix.lfvp.components.userdata

import arrow.core.raise.nullable

import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerViewOfflineUserPositionDataSource

fun userDataOfflinePositionDataSource(
    offlineUserPositionDataSource: OfflineUserPositionDataSource
): VideoPlayerViewOfflineUserPositionDataSource = object : VideoPlayerViewOfflineUserPositionDataSource {

    // Yields null when no offline position is stored for the asset.
    override suspend fun getOfflineUserPosition(assetId: String): VideoPlayerViewOfflineUserPositionDataSource.OfflineUserPosition? = nullable {
        // Inside the nullable block, bind() ends the whole block with null when the lookup finds
        // nothing, so the mapping runs only for a stored position.
        offlineUserPositionDataSource.getOfflineUserPosition(assetId).bind().let {
            VideoPlayerViewOfflineUserPositionDataSource.OfflineUserPosition(
                userPositionInSeconds = it.userPositionInSeconds,
                assetDurationInSeconds = it.assetDurationInSeconds,
            )
        }
    }
}
