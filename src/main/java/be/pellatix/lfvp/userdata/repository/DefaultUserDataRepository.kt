/*
 * Saves a player position locally first and then, when a network connection is active, also sends
 * it to the online source. Both calls run inside an Arrow either block, so a failure from either
 * bind stops the method and is returned as the UserDataError.
 */
package be.pellatix.lfvp.userdata.repository

import arrow.core.Either
import arrow.core.raise.either

class DefaultUserDataRepository(
  private val onlinePlayerPositionDataSource: OnlineUserDataPositionDataSource,
  private val offlinePlayerPositionDataSource: OfflineUserDataPositionDataSource,
  val userDataDataSource: UserDataDataSource,
  private val connectivityManager: ConnectivityManagerProvider
) {

  suspend fun updatePlayerPosition(
    assetId: String,
    userPositionInSeconds: Int,
    assetDurationInSeconds: Int,
    marker: String?
  ): Either<UserDataError, Unit> = either {
    offlinePlayerPositionDataSource
        .updatePlayerPosition(
            assetId,
            userPositionInSeconds,
            assetDurationInSeconds,
            marker
        )
        .bind()
    val activeNetworkInfo = connectivityManager.connectivityManager.activeNetworkInfo
    val isConnectionAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected
    // Without a connection, the method succeeds after the local save alone, and the online update
    // is not attempted.
    if (!isConnectionAvailable) return@either

    onlinePlayerPositionDataSource
        .updatePlayerPosition(
            assetId,
            userPositionInSeconds,
            assetDurationInSeconds,
            marker
        )
        .bind()
  }
}
