/*
 * Two ways of saving how far an asset was watched, with the same parameters and the same
 * UserDataError failure type. The online source sends the position to the backend through
 * UserDataDataSource, and the offline source stores it through the download repository.
 */
package be.pellatix.lfvp.userdata.repository

import android.net.ConnectivityManager
import arrow.core.Either
import be.pellatix.lfvp.download.LfvpDownloadRepository
import be.pellatix.lfvp.download.domain.db.OfflineUserPosition
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.userdata.api.UpdatePlayerPositionRequest

/**
 * Lfvp keeps the backend's own error, while Local wraps whatever was thrown while storing the
 * position on the device.
 */
sealed class UserDataError {
    data class Lfvp(val error: LfvpError) : UserDataError()
    data class Local(val throwable: Throwable) : UserDataError()
}

class ConnectivityManagerProvider(val connectivityManager: ConnectivityManager)

/** The position watched, sent to the backend (continue watching). */
class OnlineUserDataPositionDataSource(private val userDataDataSource: UserDataDataSource) {
    /**
     * The values are passed on unchanged. A backend Left is only rewrapped: nothing is retried or
     * stored offline.
     */
    suspend fun updatePlayerPosition(
        assetId: String,
        userPositionInSeconds: Int,
        assetDurationInSeconds: Int,
        marker: String?,
    ): Either<UserDataError, Unit> =
        userDataDataSource.updatePlayerPosition(
            assetId,
            UpdatePlayerPositionRequest(userPositionInSeconds, assetDurationInSeconds, marker)
        ).mapLeft { UserDataError.Lfvp(it) }
}

/** The position watched of a downloaded asset, kept with the download. */
class OfflineUserDataPositionDataSource(private val downloadRepository: LfvpDownloadRepository) {
    suspend fun updatePlayerPosition(
        assetId: String,
        userPositionInSeconds: Int,
        assetDurationInSeconds: Int,
        marker: String?,
    ): Either<UserDataError, Unit> = Either.catch {
        // OfflineUserPosition takes the asset id third, after position and duration, which is not
        // the order of the parameters above.
        downloadRepository.insertOrUpdateOfflineUserPosition(
            OfflineUserPosition(userPositionInSeconds, assetDurationInSeconds, assetId, marker)
        )
    }.mapLeft { UserDataError.Local(it) }
}
