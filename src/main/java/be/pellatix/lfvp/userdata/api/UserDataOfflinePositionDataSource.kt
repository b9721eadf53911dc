/*
 * Holds one asset's playback position and duration in seconds, with an optional marker.
 */
package be.pellatix.lfvp.userdata.api

class UserDataOfflinePositionDataSource {

  data class OfflineUserPosition(
    val assetId: kotlin.String,
    val userPositionInSeconds: kotlin.Int,
    val assetDurationInSeconds: kotlin.Int,
    val marker: kotlin.String?
  )
}
